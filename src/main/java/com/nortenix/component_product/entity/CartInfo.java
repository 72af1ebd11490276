/*
 * Data model for a cart: an id, a count and a list of item entries, each of which may hold its own
 * list of goods entries. Fields are public and set directly, with no validation. Both nested
 * classes define value equality over every one of their fields and a matching hashCode. Two
 * entries parsed from identical data therefore compare equal. Changing any field, isChecked
 * included, changes both results, so an instance must not be changed while it sits in a HashSet or
 * serves as a HashMap key.
 */
package com.nortenix.component_product.entity;

import java.util.List;

public class CartInfo {

    /**
     * id
     */
    public String id;
    /**
     * count
     */
    public int count;

    /**
     * May be null, since nothing in this class creates the list.
     */
    public List<ItemsBean> items;

    /**
     * One cart line whose equality covers every field, including the selection flag and the nested
     * goodses list, so it matches an exact snapshot rather than a row identified by cartItemId
     * alone.
     */
    public static class ItemsBean {

        /** 购物车id */
        public String cartItemId;
        /** 分类id */
        public String categoryId;
        /** 组合商品id */
        public String combinationId;
        /** 商品id */
        public String goodsId;
        /** 秒杀商品id */
        public String seckillId;

        /**
         * 数量
         */
        public int quantity;
        public String name;
        public String sn;
        public String spid;
        public String image;
        public String specification;
        public double goodsPrice;
        public double price;
        public int tag;
        public int type;
        public float commission;
        public int integrate;
        public int weight;
        public String intro;
        public boolean pack;
        public boolean chineseMedicine;
        public float chineseMedicinePack;
        /**
         * 库存
         */
        public int stock;
        public boolean status;
        public boolean prescribe;
        /**
         * 是否被选中
         */
        public boolean isChecked = false;

        /**
         * Compared with List.equals, so element order and each GoodsBean's own equality both
         * matter, and null equals only null.
         */
        public List<GoodsBean> goodses;

        /**
         * Checks identity, then exact class, then primitives before the costlier string and list
         * comparisons, returning false at the first mismatch.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing getClass rather than using instanceof means a subclass instance never
            // equals an ItemsBean, which keeps equals symmetric.
            if (o == null || ItemsBean.class != o.getClass()) return false;

            ItemsBean itemsBean = (ItemsBean) o;

            if (chineseMedicine != itemsBean.chineseMedicine) return false;
            // Float != treats 0.0f and -0.0f as equal and NaN as unequal to itself, which is why
            // hashCode guards the zero case for these fields.
            if (chineseMedicinePack != itemsBean.chineseMedicinePack) return false;
            if (commission != itemsBean.commission) return false;
            // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
            // which matches doubleToLongBits in hashCode.
            if (Double.compare(itemsBean.goodsPrice, goodsPrice) != 0) return false;
            if (integrate != itemsBean.integrate) return false;
            if (pack != itemsBean.pack) return false;
            if (prescribe != itemsBean.prescribe) return false;
            if (Double.compare(itemsBean.price, price) != 0) return false;
            if (quantity != itemsBean.quantity) return false;
            if (status != itemsBean.status) return false;
            if (stock != itemsBean.stock) return false;
            if (tag != itemsBean.tag) return false;
            if (type != itemsBean.type) return false;
            if (weight != itemsBean.weight) return false;
            if (isChecked != itemsBean.isChecked) return false;
            // Null-safe string test: two nulls are equal, and null against a value is not.
            // Example: cartItemId null on both sides passes, while null against "a" returns false.
            if (cartItemId != null ? !cartItemId.equals(itemsBean.cartItemId) : itemsBean.cartItemId != null)
                return false;
            if (categoryId != null ? !categoryId.equals(itemsBean.categoryId) : itemsBean.categoryId != null)
                return false;
            if (combinationId != null ? !combinationId.equals(itemsBean.combinationId) : itemsBean.combinationId != null)
                return false;
            if (goodsId != null ? !goodsId.equals(itemsBean.goodsId) : itemsBean.goodsId != null)
                return false;
            if (image != null ? !image.equals(itemsBean.image) : itemsBean.image != null)
                return false;
            if (intro != null ? !intro.equals(itemsBean.intro) : itemsBean.intro != null)
                return false;
            if (name != null ? !name.equals(itemsBean.name) : itemsBean.name != null) return false;
            if (seckillId != null ? !seckillId.equals(itemsBean.seckillId) : itemsBean.seckillId != null)
                return false;
            if (sn != null ? !sn.equals(itemsBean.sn) : itemsBean.sn != null) return false;
            if (specification != null ? !specification.equals(itemsBean.specification) : itemsBean.specification != null)
                return false;
            if (spid != null ? !spid.equals(itemsBean.spid) : itemsBean.spid != null) return false;
            return goodses != null ? goodses.equals(itemsBean.goodses) : itemsBean.goodses == null;
        }

        /**
         * Folds the same fields that equals compares, multiplying by 31 at each step, so equal
         * objects get equal hashes. Example: with every string and list null, every number zero
         * and every flag false, each step adds 0 and the result is 0.
         */
        @Override
        public int hashCode() {
            int result;
            long temp;
            result = cartItemId != null ? cartItemId.hashCode() : 0;
            result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
            result = 31 * result + (combinationId != null ? combinationId.hashCode() : 0);
            result = 31 * result + (goodsId != null ? goodsId.hashCode() : 0);
            result = 31 * result + (seckillId != null ? seckillId.hashCode() : 0);
            result = 31 * result + quantity;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (sn != null ? sn.hashCode() : 0);
            result = 31 * result + (spid != null ? spid.hashCode() : 0);
            result = 31 * result + (image != null ? image.hashCode() : 0);
            result = 31 * result + (specification != null ? specification.hashCode() : 0);
            // Folds the 64 bits of a double into 32 by XORing the high half into the low half
            // before the cast truncates.
            temp = Double.doubleToLongBits(goodsPrice);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(price);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            result = 31 * result + tag;
            result = 31 * result + type;
            // Both 0.0f and -0.0f fail the != +0.0f test and hash to 0, matching equals, which
            // treats them as equal; any other value uses its bit pattern.
            result = 31 * result + (commission != +0.0f ? Float.floatToIntBits(commission) : 0);
            result = 31 * result + integrate;
            result = 31 * result + weight;
            result = 31 * result + (intro != null ? intro.hashCode() : 0);
            result = 31 * result + (pack ? 1 : 0);
            result = 31 * result + (chineseMedicine ? 1 : 0);
            result = 31 * result + (chineseMedicinePack != +0.0f ? Float.floatToIntBits(chineseMedicinePack) : 0);
            result = 31 * result + stock;
            result = 31 * result + (status ? 1 : 0);
            result = 31 * result + (prescribe ? 1 : 0);
            // isChecked is hashed too, so toggling selection changes the hash of an item already
            // stored in a hash-based collection.
            result = 31 * result + (isChecked ? 1 : 0);
            result = 31 * result + (goodses != null ? goodses.hashCode() : 0);
            return result;
        }

    }

    /**
     * One goods entry inside a cart item; its equality also covers every field, and quantity here
     * is a double rather than an int.
     */
    public static class GoodsBean {

        public String goodsId; // 商品id
        public String sn;
        public String spid;
        public String name;
        public String image;
        public double price;
        public double quantity;
        public boolean pack;
        public float chineseMedicinePack;
        public boolean chineseMedicine;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || GoodsBean.class != o.getClass()) return false;

            GoodsBean bean = (GoodsBean) o;

            if (chineseMedicine != bean.chineseMedicine) return false;
            if (chineseMedicinePack != bean.chineseMedicinePack) return false;
            if (pack != bean.pack) return false;
            // price uses Double.compare while quantity uses !=, so -0.0 and 0.0 differ for price
            // but not for quantity; hashCode mirrors this split.
            if (Double.compare(bean.price, price) != 0) return false;
            if (quantity != bean.quantity) return false;
            if (goodsId != null ? !goodsId.equals(bean.goodsId) : bean.goodsId != null)
                return false;
            if (image != null ? !image.equals(bean.image) : bean.image != null) return false;
            if (name != null ? !name.equals(bean.name) : bean.name != null) return false;
            if (sn != null ? !sn.equals(bean.sn) : bean.sn != null) return false;
            return spid != null ? spid.equals(bean.spid) : bean.spid == null;
        }

        @Override
        public int hashCode() {
            int result;
            long temp;
            result = goodsId != null ? goodsId.hashCode() : 0;
            result = 31 * result + (sn != null ? sn.hashCode() : 0);
            result = 31 * result + (spid != null ? spid.hashCode() : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (image != null ? image.hashCode() : 0);
            // No zero guard for price, because Double.compare in equals already separates 0.0 from
            // -0.0.
            temp = Double.doubleToLongBits(price);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            // The zero guard maps both 0.0 and -0.0 quantity to 0, matching the != comparison in
            // equals.
            temp = quantity != +0.0d ? Double.doubleToLongBits(quantity) : 0L;
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            result = 31 * result + (pack ? 1 : 0);
            result = 31 * result + (chineseMedicinePack != +0.0f ? Float.floatToIntBits(chineseMedicinePack) : 0);
            result = 31 * result + (chineseMedicine ? 1 : 0);
            return result;
        }

    }

}
