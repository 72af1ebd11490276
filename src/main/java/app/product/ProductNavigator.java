/*
 * Routes bridge calls sent to the "PRODUCT" component. Each navigation action is handed to
 * CommonUtils.navigateIfAction together with a target activity class. Three fragment actions build
 * a fragment and send it back as a success result keyed by the call's callId. The component names
 * itself through getName. onCall answers false on every path, including after a fragment has been
 * sent.
 */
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

import app.bridge.BridgeComponent;
import app.bridge.BridgeResult;
import app.component.bridge.core.call.BridgeCall;
import app.util.CommonUtils;
import product.allproduct.AllProductFragment;
import product.allproduct.CartFragment;
import product.allproduct.HomeFragment;

public class ProductNavigator implements BridgeComponent {

    @Override
    public boolean onCall(BridgeCall call) {
        // These are separate calls, not a chain, so every call passes through all eight of them
        // before reaching the fragment checks below.
        CommonUtils.navigateIfAction(call, "NAVIGATE_SEARCH_PRODUCT", SearchProductActivity.class);
        CommonUtils.navigateIfAction(call, "NAVIGATE_PRODUCT_LIST", ProductListActivity.class);
        CommonUtils.navigateIfAction(call, "NAVIGATE_CATEGORY_PRODUCT_LIST", CategoryProductListActivity.class);
        CommonUtils.navigateIfAction(call, "NAVIGATE_PRODUCT_DETAIL", ProductActivity.class);
        CommonUtils.navigateIfAction(call, "NAVIGATE_PRODUCT_EVALUATE", ProductEvaluateActivity.class);
        CommonUtils.navigateIfAction(call, "NAVIGATE_DISPLAY_IMAGE", DisplayImageActivity.class);
        CommonUtils.navigateIfAction(call, "NAVIGATE_CART", CartActivity.class);
        CommonUtils.navigateIfAction(call, "NAVIGATE_PLAY_VIDEO", PlayVideoActivity.class);

        // The fragment checks are independent ifs rather than else-if, so the action is compared
        // against each name in turn; since the three strings differ, at most one can match.
        if (call.action.equals("GET_HOME_FRAGMENT")) {
            HomeFragment homeFragment = new HomeFragment();
            BridgeCall.sendResult(call.callId,
                    BridgeResult.success(homeFragment));
        }

        if (call.action.equals("GET_ALL_PRODUCT_FRAGMENT")) {
            Bundle cat;
            AllProductFragment allProductFragment = new AllProductFragment();
            // The fragment is given an empty Bundle as its arguments before it is returned.
            cat = new Bundle();
            allProductFragment.setArguments(cat);
            BridgeCall.sendResult(call.callId,
                    BridgeResult.success(allProductFragment));
        }

        if (call.action.equals("GET_CART_FRAGMENT")) {
            BridgeCall.sendResult(call.callId,
                    BridgeResult.success(CartFragment.newInstance(false)));
        }

        return false;
    }

    @Override
    public String getName() {
        return "PRODUCT";
    }
}
