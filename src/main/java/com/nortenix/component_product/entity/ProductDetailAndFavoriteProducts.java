/*
 * Groups a product detail, a product list and its evaluations so they can be passed as one value.
 */
package com.nortenix.component_product.entity;

import com.nortenix.frame.entity.Product;

import java.util.List;

public class ProductDetailAndFavoriteProducts {

    public ProductDetail productDetail;
    public List<Product> productList;
    public List<ProductEvaluate> productEvaluateList;

}
