/*
 * Holds one product review as parsed fields: ids linking it to a goods item, an order and a
 * member, the text, int appraise and status values, a list of image URLs, a single video string,
 * and the reviewer's avatar and nickname. Dates are kept as strings and are not parsed here.
 */
package com.nortenix.component_product.entity;

import java.util.List;

public class ProductEvaluate {

    /**
     * id
     */
    public String id;

    /**
     * 创建时间
     */
    public String createDate;

    /**
     * 更新时间
     */
    public String updateDate;

    /**
     * 评价内容
     */
    public String content;
    /**
     * 商品id
     */
    public String goodsId;
    /**
     * 订单id
     */
    public String orderId;
    /**
     * 评价好坏级别
     */
    public int appraise;
    /**
     * 评价状态
     */
    public int status;
    /**
     * 会员Id
     */
    public String memberId;
    /**
     * 评论图片
     */
    public List<String> images;
    /**
     * 评论视频
     */
    public String video;
    /**
     * 头像
     */
    public String avatar;
    /**
     * 昵称
     */
    public String nickname;

}
