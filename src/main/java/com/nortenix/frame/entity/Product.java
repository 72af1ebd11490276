/*
 * Plain product record; price is a number while marketPrice stays text.
 */
package com.nortenix.frame.entity;

public class Product {
    public String fullname;
    public String id;
    public String image;
    public String marketPrice;
    public double price;
    public String sn;
}
