/*
 * Checks the coupons screen, whose pager holds three tabs: unused, used and expired. The tab
 * helper switches the pager and reads the fragment out of TabPagerAdapter. The card helper lays
 * out that fragment's list to get a row. Tapping "use now" on an unused coupon must start
 * MainActivity on tab 0.
 */
package com.nortenix.jxyp.my;

import android.content.Intent;
import android.view.View;

import com.nortenix.component_my.R;
import com.nortenix.component_my.ui.activity.MyCouponsActivity;
import com.nortenix.jxyp.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.mine.coupon.CouponListFragment;
import app.view.adapter.TabPagerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons in three tabs; "use now" goes to the home tab. */
public class CouponsTest extends MyTestBase {

    @Test
    public void unusedCouponGoesToTheHomeTab() {
        MyCouponsActivity page = open("NAVIGATE_MY_COUPONS", null);
        View card = card(tab(page, 0), 0);
        List<String> texts = texts(card);
        // Passing the texts as the message shows what the card really held when the check fails.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("5.00", "Orders over ¥50", "For all products", "Use now")));
        tap(card.findViewById(R.id.item_my_coupons_go_to_use_btn));
        // The start is recorded on the application, so the intent is read from there.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // -1 is the default, so a missing extra cannot pass as tab 0.
        assertEquals(0, main.getIntExtra("KEY_DATA", -1));
    }

    @Test
    public void eachTabShowsItsOwnCouponsAndOnlyUnusedOnesCanBeUsed() {
        MyCouponsActivity page = open("NAVIGATE_MY_COUPONS", null);
        assertEquals(1, tab(page, 0).adapter.getItemCount());
        CouponListFragment used = tab(page, 1);
        assertEquals(0, used.adapter.getItemCount());
        CouponListFragment expired = tab(page, 2);
        View card = card(expired, 0);
        assertTrue(texts(card).contains("Orders over ¥80"));
        // An expired coupon keeps the button but disables it and labels it "Used".
        assertFalse(card.findViewById(R.id.item_my_coupons_go_to_use_btn).isEnabled());
        assertTrue(texts(card).contains("Used"));
    }

    private static CouponListFragment tab(MyCouponsActivity page, int index) {
        // Switching the pager first makes it create and load that tab's fragment; the idle lets
        // the load finish.
        page.viewPager.setCurrentItem(index);
        idle(300);
        return (CouponListFragment) ((TabPagerAdapter) page.viewPager.getAdapter()).fragments.get(index);
    }

    private static View card(CouponListFragment tab, int position) {
        tab.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        tab.recyclerView.layout(0, 0, 1080, 4000);
        return tab.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
