/*
 * Plain data holder with four public string fields and no behavior.
 */
package com.nortenix.component_product.entity;

public class ElasticSearchInfo {

    public String id;
    public String name;
    public String sn;
    public String fullname;

}
