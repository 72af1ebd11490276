/*
 * Serializable category tree node; the one-argument constructor starts with an empty child list,
 * while the no-argument one leaves childrens null.
 */
package com.nortenix.frame.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Category implements Serializable {

    public String id;
    public String name;
    public String parentId;
    public String parentName;
    public List<Category> childrens;
    public String image;

    public Category(String napp) {
        name = napp;
        childrens = new ArrayList<>();
    }

    public Category() {

    }
}
