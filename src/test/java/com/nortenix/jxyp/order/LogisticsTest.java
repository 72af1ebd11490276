/*
 * Opens the logistics screen for order 9002 through the ORDER bridge as the demo member, then
 * checks the carrier header, the tracking timeline, the recommendation list, and that the header's
 * copy icon puts the tracking number on the clipboard with a toast.
 */
package com.nortenix.jxyp.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.nortenix.component_order.ui.activity.LogisticsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LogisticsTest extends OrderTestBase {

    @Test
    @Config(qualifiers = "h2000dp")   // the whole timeline on the screen
    public void logisticsShowsTheTrackingTimelineAndGuessYouLike() {
        // OrderTestBase logs in nobody before a test, so each test logs in itself.
        logIn(DEMO);
        // The order id travels under CC_NULL_KEY; call asserts the bridge succeeded and starts the
        // screen it asked for.
        LogisticsActivity screen = (LogisticsActivity) call("NAVIGATE_LOGISTICS", "CC_NULL_KEY", "9002");
        idle(500);
        List<String> shown = new ArrayList<>();
        // Only rows currently attached to the recycler are read, so any row scrolled off screen
        // would be missing from shown.
        for (int i = 0; i < screen.recyclerView.getChildCount(); i++) {
            shown.addAll(texts(screen.recyclerView.getChildAt(i)));
        }
        // The first child is the header row, whose first two texts are the carrier and then the
        // tracking number.
        assertEquals("[SF Express, SF1000000002]", shown.subList(0, 2).toString());
        // three carrier entries (the one after the courier's is "in transit", the last "out for delivery"),
        // then the shipping and payment nodes
        assertEquals(5, screen.statusAdapter.getItemCount());
        assertTrue(shown.toString(), shown.containsAll(List.of("In transit", "Out for delivery", "Shipped", "Your parcel has left the warehouse",
                "Paid", "Your order has been paid")));
        assertTrue(shown.toString(), shown.contains("03-07"));
        assertTrue(screen.favoriteAdapter.getItemCount() > 0);

        // The copy icon sits in that header row.
        View copy = screen.recyclerView.getChildAt(0).findViewById(com.nortenix.component_order.R.id.item_logistics_copy_code_img);
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1000000002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }
}
