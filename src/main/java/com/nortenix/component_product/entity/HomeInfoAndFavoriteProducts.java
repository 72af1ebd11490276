/*
 * Bundles a HomeInfo with a list of Product so both travel as one value; the empty constructor
 * leaves both null.
 */
package com.nortenix.component_product.entity;

import com.nortenix.frame.entity.Product;

import java.util.List;

public class HomeInfoAndFavoriteProducts {

    public HomeInfo homeInfo;
    public List<Product> productList;

    public HomeInfoAndFavoriteProducts() {
    }

    public HomeInfoAndFavoriteProducts(HomeInfo homeInfo, List<Product> productList) {
        this.homeInfo = homeInfo;
        this.productList = productList;
    }

}
