/*
 * Pairs a name with its content in two public, mutable fields.
 */
package com.nortenix.component_order.entity;

/**
 * describe : title + content
 */

public class Info {
    public String name, content;

    public Info(String name, String content) {
        this.name = name;
        this.content = content;
    }
}
