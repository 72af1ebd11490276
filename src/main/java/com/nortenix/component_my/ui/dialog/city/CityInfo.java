package com.nortenix.component_my.ui.dialog.city;

import java.util.List;

/**
 * <p>
 * 省市区-数据类
 */
public class CityInfo {

    /** 名称 */
    public String name;
    /** 全名 */
    public String fullName;
    /** id */
    public String id;
    /** 上级 id */
    public String parentId;
    /** 树路径 */
    public String treePath;
    /** 下级列表 */
    public List<CityInfo> childrens;
    /** 创建时间 */
    public String createDate;
    /** 排序 */
    public int sort;

}
