package com.nortenix.component_my.entity;

/**
 * <pre>
 *     desc   : 订单个数
 * </pre>
 */

public class OrdersNumber {
    // 待支付个数
    public int createCount;
    // 待发货个数
    public int paidCount;
    // 待收货个数
    public int shippingCount;
    // 待评价个数
    public int confirmCount;
}
