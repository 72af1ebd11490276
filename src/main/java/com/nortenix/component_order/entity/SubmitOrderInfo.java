/*
 * Serializable holder of a submitted order's id, sn and amount.
 */
package com.nortenix.component_order.entity;

import java.io.Serializable;

/**
 * des: 提交订单信息
 */
public class SubmitOrderInfo implements Serializable {
    public String id, sn;
    public double amount;
}
