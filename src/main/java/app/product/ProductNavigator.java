package app.product;

import android.os.Bundle;

import com.nortenix.component_product.ui.activity.CartActivity;
import com.nortenix.component_product.ui.activity.CategoryProductListActivity;
import com.nortenix.component_product.ui.activity.DisplayImageActivity;
import com.nortenix.component_product.ui.activity.PlayVideoActivity;
import com.nortenix.component_product.ui.activity.ProductActivity;
import com.nortenix.component_product.ui.activity.ProductEvaluateActivity;
import com.nortenix.component_product.ui.activity.ProductListActivity;
import com.nortenix.component_product.ui.activity.SearchProductActivity;

import f.d.b.a.a.a_2;
import f.d.b.a.a.c_2;
import f.d.b.a.a.j_2;
import f.i.a.a.s0.i_2;
import product.allproduct.AllProductFragment;
import product.allproduct.CartFragment;
import product.allproduct.HomeFragment;

/**
 * Handles calls keyed by the string in call.h. Each key string below must match the caller's
 * exactly, including case.
 */
public class ProductNavigator implements j_2 {

    @Override
    public boolean a(a_2 call) {
        i_2.a(call, "NAVIGATE_SEARCH_PRODUCT", SearchProductActivity.class);
        i_2.a(call, "NAVIGATE_PRODUCT_LIST", ProductListActivity.class);
        i_2.a(call, "NAVIGATE_CATEGORY_PRODUCT_LIST", CategoryProductListActivity.class);
        i_2.a(call, "NAVIGATE_PRODUCT_DETAIL", ProductActivity.class);
        i_2.a(call, "NAVIGATE_PRODUCT_EVALUATE", ProductEvaluateActivity.class);
        i_2.a(call, "NAVIGATE_DISPLAY_IMAGE", DisplayImageActivity.class);
        i_2.a(call, "NAVIGATE_CART", CartActivity.class);
        i_2.a(call, "NAVIGATE_PLAY_VIDEO", PlayVideoActivity.class);

        // The checks are separate ifs, not else-if, so every key is compared on each call. call.h
        // must be non-null, or equals throws.
        if (call.h.equals("GET_HOME_FRAGMENT")) {
            HomeFragment homeFragment = new HomeFragment();
            a_2.a(call.q_2,
                    c_2.a(homeFragment));
        }

        if (call.h.equals("GET_ALL_PRODUCT_FRAGMENT")) {
            Bundle cat;
            // The fragment gets an empty Bundle as arguments, so getArguments() never returns null
            // for it.
            AllProductFragment allProductFragment = new AllProductFragment();
            cat = new Bundle();
            allProductFragment.setArguments(cat);
            a_2.a(call.q_2,
                    c_2.a(allProductFragment));
        }

        if (call.h.equals("GET_CART_FRAGMENT")) {
            // newInstance is given false for this key.
            a_2.a(call.q_2,
                    c_2.a(CartFragment.newInstance(false)));
        }

        // The result is false on every path, whichever key matched.
        return false;
    }

    @Override
    public String getName() {
        // Name of this navigator, returned unchanged.
        return "PRODUCT";
    }
}
