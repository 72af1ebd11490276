/*
 * Product record with value equality over all nine fields, including the isChecked selection flag;
 * equals and hashCode use the same fields, so equal objects share a hash.
 */
package com.nortenix.component_my.entity;

/**
 * <pre>
 *     desc   : 收藏的商品实体
 * </pre>
 */

public class CollectionProduct {
    public String id;
    /**
     * Part of equals and hashCode, so toggling it changes the hash; an instance must not be
     * toggled while held as a HashMap key or HashSet entry.
     */
    public boolean isChecked = false;
    public String goodsId;
    public String memberId;
    public double goodsPrice;
    public String goodsName;
    public String goodsSpecification;
    public String goodsImage;
    public String createDate;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CollectionProduct.class != o.getClass()) return false;

        CollectionProduct that = (CollectionProduct) o;

        // Compared with !=, so a NaN price makes two distinct instances unequal even when every
        // other field matches.
        if (goodsPrice != that.goodsPrice) {
            return false;
        }
        if (isChecked != that.isChecked) {
            return false;
        }
        if (createDate != null ? !createDate.equals(that.createDate) : that.createDate != null) {
            return false;
        }
        if (goodsId != null ? !goodsId.equals(that.goodsId) : that.goodsId != null) {
            return false;
        }
        if (goodsImage != null ? !goodsImage.equals(that.goodsImage) : that.goodsImage != null) {
            return false;
        }
        if (goodsName != null ? !goodsName.equals(that.goodsName) : that.goodsName != null) {
            return false;
        }
        if (goodsSpecification != null ? !goodsSpecification.equals(that.goodsSpecification) : that.goodsSpecification != null) {
            return false;
        }
        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }
        return memberId != null ? memberId.equals(that.memberId) : that.memberId == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        // Worked case: with every string null, price 0.0 and isChecked true, the value becomes 1
        // here and is then multiplied by 31 seven times. That gives 31^7 = 27512614111, which
        // wraps in int arithmetic to 1742810335.
        result = 31 * result + (isChecked ? 1 : 0);
        result = 31 * result + (goodsId != null ? goodsId.hashCode() : 0);
        result = 31 * result + (memberId != null ? memberId.hashCode() : 0);
        // 0.0 and -0.0 are equal above, so both hash as 0.0.
        long priceBits = Double.doubleToLongBits(goodsPrice == 0.0 ? 0.0 : goodsPrice);
        result = 31 * result + (int) (priceBits ^ (priceBits >>> 32));
        result = 31 * result + (goodsName != null ? goodsName.hashCode() : 0);
        result = 31 * result + (goodsSpecification != null ? goodsSpecification.hashCode() : 0);
        result = 31 * result + (goodsImage != null ? goodsImage.hashCode() : 0);
        result = 31 * result + (createDate != null ? createDate.hashCode() : 0);
        return result;
    }
}
