/*
 * Detail payload for one product: scalar fields plus five nested lists for images, discounts,
 * promotions, parameter groups and related products. The Gson @SerializedName annotation maps the
 * JSON key "fullname" onto fullName; every other field is read under its own name, which is why
 * RelationResultsBean spells its field fullname directly. When a key is absent, primitive fields
 * keep 0 or false and lists stay null, so callers should check a list before iterating it.
 */
package com.nortenix.component_product.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商品详情
 */
public class ProductDetail {

    /**
     * id
     */
    public String id;

    /**
     * 分类id
     */
    public String categoryId;

    /**
     * 品牌名称
     */
    public String brandName;

    /**
     * 商品名称
     */
    @SerializedName("fullname")
    public String fullName;

    /**
     * 图片
     */
    public String image;

    /**
     * 货号
     */
    public String sn;

    /**
     * 规格
     */
    public String specification;

    /**
     * 市场价格
     */
    public double marketPrice;

    /**
     * 商品价格
     */
    public double price;

    /**
     * 处方
     */
    public boolean rx;

    /**
     * 标签ID
     */
    public int tag;

    /**
     * 库存数量
     */
    public int stock;

    /**
     * 积分
     */
    public int integrate;

    /**
     * 销量数量
     */
    public int sales;

    /**
     * 商品详情
     */
    public String content;

    /**
     * 商品视频
     */
    public String video;

    /**
     * 主治功能
     */
    public String cure;

    /**
     * 生产厂家
     */
    public String manufacturer;

    /**
     * 商品关键字
     */
    public String keyword;

    /**
     * 是否收藏
     */
    public boolean favorite;

    public boolean status;

    /**
     * 实际详情数据
     */
    public List<GoodsImagesBean> goodsImages;

    /**
     * 商品优惠信息
     */
    public List<DiscountsBean> discounts;

    public List<PromotionsBean> promotions;

    public List<ParameterValuesBean> parameterValues;

    /**
     * Related products, each of which carries its own list of member-rank entries.
     */
    public List<RelationResultsBean> relationResults;

    public static class RelationResultsBean {

        public String id;
        public String fullname;
        public String sn;
        public String image;
        public String specification;
        public double price;
        public int stock;
        public boolean status;
        public boolean seckill;
        public List<GoodsMemberRankTreatmentResultsBean> goodsMemberRankTreatmentResults;

        /**
         * Member-rank entry whose price is a float, while the surrounding product prices are
         * doubles.
         */
        public static class GoodsMemberRankTreatmentResultsBean {

            public String id;
            public String memberRankId;
            public String goodsId;
            public float price;
            public String name;
            public int quantity;

        }

    }

    /**
     * 商品优惠价信息
     *
     */
    public static class DiscountsBean {

        /**
         * Coupon fields are stored as received: dates and couponStrategyIds stay strings and codes
         * stay ints, with no parsing in this class.
         */
        public int effective;
        public double postageAmount;
        public boolean postagePinkage;
        public String couponId;
        public String couponTypeName;
        public String couponStrategyName;
        public String couponName;
        public String startDate;
        public String endDate;
        public int couponStrategyType;
        public int fullReduceCondition;
        public double fullReduceReduceAmount;
        public double randomMinAmount;
        public double randomMaxAmount;
        public int discountPercent;
        public String couponStrategyIds;
        public String couponIntro;
        public String couponStrategyContent;
        public int couponTypeCode;
        public int couponEffectiveType;

    }

    public static class PromotionsBean {

        public String title;
        public String intro;

    }

    /**
     * 参数信息
     *
     */
    public static class ParameterValuesBean {

        /**
         * A group label paired with a list of name and value entries.
         */
        public String group;
        public List<EntriesBean> entries;

        public static class EntriesBean {

            public String name;
            public String value;

        }

    }

    /**
     * 实际详情图片数据
     *
     */
    public static class GoodsImagesBean {

        /**
         * One picture held as several size variants plus source, with an int sort value.
         */
        public String id;
        public String large;
        public String medium;
        public String mini;
        public String thumbnail;
        public String source;
        public String small;
        public String goodsId;
        public int sort;

    }

}
