/*
 * Holds the id, sn and bizNo strings of a payment.
 */
package com.nortenix.component_order.entity;

/**
 * des: 付款
 */
public class OrderPay {
    public String id, sn, bizNo;
}
