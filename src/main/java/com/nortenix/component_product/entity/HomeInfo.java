/*
 * Data tree with one shop record and a list of decoration sections. Each section has a string
 * type, an int sorts value and its own list of content entries carrying ids, images, titles, URLs
 * and a price kept as a string. All fields are public with no behavior, so whatever fills them
 * sets them directly.
 */
package com.nortenix.component_product.entity;

import java.util.List;

public class HomeInfo {

    public ShopResultBean shopResult;
    public List<ShopDecorateResultsBean> shopDecorateResults;

    public static class ShopResultBean {

        public String id;
        public int type;
        public String typeDesc;
        public String logo;
        public String name;
        public String sellerId;
        public String announcement;
        public String signboard;
        public String address;
        public String telephone;

    }

    public static class ShopDecorateResultsBean {

        public String type;
        public int sorts;
        public List<ContentBean> content;

        public static class ContentBean {

            public String id;
            public String type;
            public String goodsImage;
            public String goodsId;
            public String price;
            public String title;
            public String url;
            public int sorts;
            public String image;
            public String goodsFullName;

        }

    }

}
