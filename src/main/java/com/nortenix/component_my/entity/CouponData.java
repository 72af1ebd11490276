/*
 * Data holder for coupons grouped into three lists of one Coupon type; each Coupon carries its own
 * amounts and dates plus a nested CouponInfo with the coupon's rules.
 */
package com.nortenix.component_my.entity;

import java.util.List;

/**
 * <pre>
 *     desc   : 优惠券（总）
 * </pre>
 */

public class CouponData {
    /**
     * None of the lists is initialized here, so each stays null unless assigned.
     */
    public List<Coupon> useCoupon;
    public List<Coupon> noUseCoupon;
    public List<Coupon> upOfDateCoupon;

    public static class Coupon {
        public String id;
        public String memberId;
        public String couponId;
        public String orderId;
        public String createDate;
        /**
         * Dates are kept as plain Strings, so any comparison between them depends on their text
         * format.
         */
        public String effectiveDate;
        public boolean used;
        public double amount;
        public String expireDate;
        public CouponInfo coupon;

        public static class CouponInfo {
            public String couponId;
            public String couponName;
            public String couponIntro;
            public String startDate;
            public String endDate;
            public int effective;
            public int couponTypeCode;
            public int couponReceiveCode;
            public String couponTypeName;
            public String couponReceiveName;
            public int couponIntegral;
            public int discountType;
            public String discountContent;
            public int discountPercent;
            public String discountContentIds;
            public String discountScope;
            public double randomMinAmount;
            public double randomMaxAmount;
            public boolean postagePinkage;
            /**
             * postageAmount and the full-reduce amounts are Strings, unlike amount and the random
             * bounds, so they need parsing before any arithmetic.
             */
            public String postageAmount;
            public int fullReduceType;
            public String fullReduceCondition;
            public String fullReduceReduceAmount;
            public String fullReduceContent;
            public String fullReduceContentIds;
            public String fullReduceScope;
            public boolean fullReduceLoop;
        }
    }
}
