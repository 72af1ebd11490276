/*
 * Hosts a CartFragment in a single container and passes it a boolean argument. A new fragment is
 * added only when the container is still empty.
 */
package com.nortenix.component_product.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nortenix.component_product.R;
import product.allproduct.CartFragment;
import com.nortenix.frame.base.AppActivity;

/**
 * 购物车页面
 *
 */
public class CartActivity extends AppActivity {

    @Override
    public int getLayoutId() {
        return R.layout.product_activity_cart;
    }

    @Override
    public void initView() {
        // When the activity is recreated, the FragmentManager has already restored the earlier
        // fragment here, so adding again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.cart_container_fl) != null) {
            return;
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new CartFragment();
        Bundle bundle = new Bundle();
        // The fragment receives true under KEY_PARAM_1 in its arguments bundle, which is kept
        // together with the fragment across recreation.
        bundle.putBoolean("KEY_PARAM_1", true);
        fragment.setArguments(bundle);
        beginTransaction.add(R.id.cart_container_fl, fragment);
        beginTransaction.commit();
    }

    @Override
    public void initListener() {
    }

}
