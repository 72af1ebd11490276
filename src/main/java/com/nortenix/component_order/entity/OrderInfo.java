/*
 * Order record with nested items and their goods; it implements Serializable so it can be put in a
 * Bundle, as EvaluateOrderActivity.launch does with putSerializable.
 */
package com.nortenix.component_order.entity;

import java.io.Serializable;
import java.util.List;

/**
 * des: 订单信息
 */
public class OrderInfo implements Serializable {

    public String id, sn, consignee, address, phone, paymentMethodName;
    public String areaName, paymentSn, tradeNo, rewardCoupons, recipeImage;
    public int status, quantity, exchangePoint, rewardPoint, type, flag, deliveryType;
    public double amount, dicountAmount, couponAmount, allCouponAmount, commissionAmount;
    public double freightAmount, minusAmount, fullcatAmount, paidAmount, offsetAmount, goodsAmount;
    public String createDate, updateDate, expireDate, memberId, estimateMemberId;
    public String shippingDate, shippedDate, paymentDate, buyerRemark, sellerRemark;
    public String buyerName, buyerMobile, trackingNo, deliveryCorpName, deliveryBranchId;
    public String paymentMethod, merchandiser, deliveryBranchName, commentDate;
    public String deliveryCorpCode, pickupCode, estimateMemberInfo;
    /**
     * Java serialization also writes this list's elements, so ItemsBean and GoodsesBean must stay
     * Serializable or serializing an order throws NotSerializableException.
     */
    public List<ItemsBean> items;

    public static class ItemsBean implements Serializable {
        public String name, goodsId, image, combinationId;
        public double price;
        public String id;
        public int type, afterSalesServiceStatus, quantity;
        /**
         * Each item can carry its own goods list, giving three levels: order, items, goodses.
         */
        public List<GoodsesBean> goodses;
        public boolean canApplyAfterSales;

        public static class GoodsesBean implements Serializable {

            public String goodsId, name, sn, specification, manufacturer, specificationId;
            /**
             * Quantity is a double here but an int on ItemsBean, so values moved between the two
             * need converting.
             */
            public double quantity, price;
            public int type;
            public float chineseMedicinePack;
            public String spid, image, orderItemId;
        }
    }
}
