/*
 * Holds a logistics response; data has one DataBean per entry, and each DataBean's status stays -1
 * until something assigns it.
 */
package com.nortenix.component_order.entity;

import java.util.List;

/**
 * des: 物流信息
 */
public class LogisticsInfo {

    public String message, nu, ischeck, condition, com, status, state;
    public List<DataBean> data;
    public String trackingNo, createDate, trackingName, deliveryName, paymentDate, shippingDate;

    public static class DataBean {

        public String time, ftime, context, showDate, showTime;
        public int status = -1; //定义物流状态变量
    }
}
