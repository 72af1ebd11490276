/*
 * Shared constants: string keys whose values equal their own names, and paging defaults where page
 * numbers start at 1 and each page holds 20 items.
 */
package com.nortenix.frame.entity.constant;

/**
 * @Description : 常量
 */
public class Constant {

    public final static String KEY_ADDRESS = "KEY_ADDRESS";
    public final static String KEY_SHARE = "KEY_SHARE";
    public final static String KEY_URL = "KEY_URL";
    public final static String KEY_IMAGE_URL = "KEY_IMAGE_URL";
    public final static String KEY_PRICE = "KEY_PRICE";
    public final static String KEY_TITLE = "KEY_TITLE";
    public final static String KEY_DATA = "KEY_DATA";
    public final static String KEY_KEYWORD = "KEY_KEYWORD";
    public final static String KEY_TYPE = "KEY_TYPE";
    public final static String KEY_INDEX = "KEY_INDEX";
    public final static String KEY_TIME = "KEY_TIME";
    //聊天会话名称
    public final static String KEY_CHAT_NAME = "KEY_CHAT_NAME";

    /**
     * Numbered generic keys; since each value repeats its name, two keys collide only if two names
     * match.
     */
    public static final String KEY_PARAM_1 = "KEY_PARAM_1";
    public static final String KEY_PARAM_2 = "KEY_PARAM_2";
    public static final String KEY_PARAM_3 = "KEY_PARAM_3";
    public static final String KEY_PARAM_4 = "KEY_PARAM_4";

    //起始页码
    public static final int START_PAGE_NUMBER = 1;
    //每页显示多少数量
    public static final int PAGE_SIZE = 20;


}
