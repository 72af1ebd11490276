/*
 * Gets the my tab fragment through the MY bridge, as MainActivity does, and hosts it in a plain
 * AppCompatActivity. It then checks the profile name, menu entries, order badges and liked
 * products once the requests settle. Tapping the favourites entry must start MyCollectionActivity
 * from the host. The badge helper reads the number text of an OrderView.
 */
package com.nortenix.jxyp.my;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.nortenix.component_my.R;
import com.nortenix.component_my.ui.activity.MyCollectionActivity;
import com.nortenix.component_my.widget.OrderView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import app.component.bridge.core.call.BridgeCall;
import app.mine.coupon.MyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The my tab that MainActivity gets from MY/GET_MY_FRAGMENT. */
public class MyTabTest extends MyTestBase {

    @Test
    public void showsProfileOrderCountsMenuAndLikedProducts() {
        BridgeCall.Builder builder = BridgeCall.newBuilder("MY");
        builder.call.action = "GET_MY_FRAGMENT";
        // invoke runs the call synchronously, so the fragment is available at once.
        MyFragment fragment = (MyFragment) builder.build().invoke().getResult();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment right away, so getView is not null below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // This waits for the profile, order count and product requests.
        idle(1500);

        View root = fragment.getView();
        List<String> texts = texts(root);
        assertTrue(texts.toString(), texts.contains("Demo user"));
        assertTrue(texts.containsAll(java.util.Arrays.asList("My addresses", "My favourites", "My coupons", "Feedback", "Settings")));
        // whale/order/member/statistics of the demo member: one order each to ship, to receive, to review
        assertEquals(View.INVISIBLE, badge(root, R.id.item_my_header_order_pay_tv).getVisibility());
        assertEquals("1", ((android.widget.TextView) badge(root, R.id.item_my_header_order_send_tv)).getText().toString());
        assertFalse(fragment.productAdapter.items.isEmpty());

        tap(root.findViewById(R.id.item_my_header_order_my_collection_item));
        // The tab starts the activity from its host, so next reads the intent from the host.
        assertEquals(MyCollectionActivity.class, next(host).getClass());
    }

    private static View badge(View root, int orderViewId) {
        return ((OrderView) root.findViewById(orderViewId)).numberText;
    }
}
