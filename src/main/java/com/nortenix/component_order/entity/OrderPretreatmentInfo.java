/*
 * Order preview holder with amounts, address fields, the goods to buy and three coupon lists; none
 * of its classes implement Serializable, so unlike OrderInfo it cannot be put in a Bundle with
 * putSerializable.
 */
package com.nortenix.component_order.entity;

import java.util.List;

/**
 * 描述: 订单预处理
 */
public class OrderPretreatmentInfo {
    public double allowanceAmount, freightAmount, postageAmount, goodsAmount;
    public String areaId, areaName, name, mobile, address;
    public int type, quantity, weight;
    public double totalAmount, couponAmount, allCouponAmount;
    public List<String> cartItemIds;
    public List<GoodsInfosBean> goodsInfos;
    /**
     * Common, postage and allowance coupons all share the CouponsBean shape.
     */
    public List<CouponsBean> commonCoupons, postageCoupons;
    public List<CouponsBean> allowanceCoupons;
    public String addressId;

    public static class GoodsInfosBean {

        public String intro, image, combinationId, name;
        public double price;
        public String categoryId, sn, cartItemId, goodsId, specification;
        public int type, quantity;
        /**
         * Each goods line can nest its own GoodsBean list, in the same way as ItemsBean.goodses in
         * OrderInfo.
         */
        public List<GoodsBean> goodses;
    }

    public static class GoodsBean {

        public String goodsId, spid, image, name, sn;
        public int quantity;
        public boolean pack, chineseMedicine;
        public double price;
        public float chineseMedicinePack;
    }

    public static class CouponsBean {

        public String couponId, name, subscriberCouponId;
        public double amount;
        public boolean checked, builtin;
    }
}
