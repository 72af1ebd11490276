/*
 * Drives the My orders screen, a view pager whose tabs each hold an order list in a
 * CancelOrderFragment. The first test checks the demo member's four orders, the buttons each
 * status shows, and what tracking, reviewing, buying again, confirming and cancelling do on screen
 * and on the server. The second sets up a new member with one unpaid and one cancelled order to
 * check the to-pay tab, paying, cancelling and empty tabs. The third submits 21 orders so that
 * scrolling to the end must add one more to the first 20. The helpers scroll a card into place
 * before reading it.
 */
package com.nortenix.jxyp.order;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.component_order.entity.OrderInfo;
import com.nortenix.component_order.ui.activity.EvaluateOrderActivity;
import com.nortenix.component_order.ui.activity.LogisticsActivity;
import com.nortenix.component_order.ui.activity.MyOrdersActivity;
import com.nortenix.component_order.ui.activity.OrderPayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.http.HttpClient;
import app.order.cancel.CancelOrderFragment;
import app.view.adapter.TabPagerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyOrdersTest extends OrderTestBase {

    // ---- jobs

    @Test
    public void myOrdersListsEveryOrderWithTheButtonsOfItsStatus() {
        logIn(DEMO);
        // The last parameter is the starting tab index; the second test passes 1 and checks the
        // pager is on tab 1.
        MyOrdersActivity screen = (MyOrdersActivity) call("NAVIGATE_MY_ORDERS", "CC_NULL_KEY", 0);
        RecyclerView list = list(screen, 0);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("[Order no. 202403060002, To receive, Track parcel, Confirm receipt]", card(list, 0));   // 9002 shipped
        assertEquals("[Order no. 202403050001, To ship, Cancel]", card(list, 1));                            // 9001 paid
        assertEquals("[Order no. 202403010003, To review, Buy again, Review]", card(list, 2));               // 9003 received
        assertEquals("[Order no. 202402200004, Completed, Buy again]", card(list, 3));                       // 9004 complete

        button(list, 0, "Track parcel").performClick();
        Intent logistics = nextStarted();
        assertEquals(LogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        button(list, 2, "Review").performClick();
        Intent evaluate = nextStarted();
        assertEquals(EvaluateOrderActivity.class.getName(), evaluate.getComponent().getClassName());
        // The review screen gets the whole order under KEY_PARAM_1, not only its id.
        assertEquals("9003", ((OrderInfo) evaluate.getSerializableExtra("KEY_PARAM_1")).id);

        button(list, 3, "Buy again").performClick();
        idle(500);
        assertEquals("Added to the cart", ShadowToast.getTextOfLatestToast());

        button(list, 0, "Confirm receipt").performClick();
        idle(800);
        assertEquals("Receipt confirmed", ShadowToast.getTextOfLatestToast());
        assertEquals(6, order("9002").get("status").getAsInt());
        // The card at position 0 now shows its after-receipt status and buttons.
        assertEquals("[Order no. 202403060002, To review, Buy again, Review]", card(list, 0));

        button(list, 1, "Cancel").performClick();
        // Cancel first opens a confirmation dialog owned by the tab's fragment; its right button
        // confirms.
        assertTrue(fragment(screen, 0).cancelDialog.dialog.isShowing());
        fragment(screen, 0).cancelDialog.rightButton.performClick();
        idle(800);
        assertEquals("Order cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(8, order("9001").get("status").getAsInt());
        assertEquals("[Order no. 202403050001, Cancelled, Buy again]", card(list, 1));
    }

    // ---- rules

    @Test
    public void tabsShowTheOrdersOfTheirStatusAndAnEmptyTabSaysSo() {
        logIn("13900005555");
        String address = addAddress("Han Meimei", "13900005555");
        // 110x1 means one of goods 110; cart in OrderTestBase splits each argument on the x.
        String unpaid = submit(address, "110x1");
        // A second order is cancelled straight on the server, leaving the member one unpaid and
        // one cancelled order.
        ask(HttpClient.postJson("order/order/cancel").addParam("orderId", submit(address, "104x1")));

        MyOrdersActivity screen = (MyOrdersActivity) call("NAVIGATE_MY_ORDERS", "CC_NULL_KEY", 1);
        assertEquals(1, screen.viewPager.getCurrentItem());
        RecyclerView toPay = list(screen, 1);
        assertEquals(1, toPay.getAdapter().getItemCount());
        // A new order's number is not known ahead, so it is read back from the server.
        assertEquals("[Order no. " + order(unpaid).get("sn").getAsString() + ", To pay, Cancel, Pay now]", card(toPay, 0));
        button(toPay, 0, "Pay now").performClick();
        // open starts the screen the button asked for, so the real payment screen's fields can be
        // read.
        OrderPayActivity pay = open();
        assertEquals(unpaid, pay.orderId);
        assertEquals(9.9 + 10, pay.orderAmount, 0.001);
        button(toPay, 0, "Cancel").performClick();
        fragment(screen, 1).cancelDialog.rightButton.performClick();
        idle(800);
        // With the only unpaid order cancelled, the to-pay list is empty and the fragment shows
        // its empty text.
        assertTrue(texts(fragment(screen, 1).getView()).contains("No orders yet"));

        assertEquals(8, order(unpaid).get("status").getAsInt());
        screen.viewPager.setCurrentItem(0, false);
        // The first tab still lists both orders, both of them now cancelled.
        assertEquals(2, list(screen, 0).getAdapter().getItemCount());
        screen.viewPager.setCurrentItem(2, false);
        idle(300);
        assertTrue(texts(fragment(screen, 2).getView()).contains("No orders yet"));
    }

    @Test
    public void theNextPageIsAddedWhenTheListIsScrolledToItsEnd() {
        logIn("13900007777");
        String address = addAddress("Jim", "13900007777");
        // 21 orders are one more than the 20 on the first page, so exactly one should arrive with
        // the next.
        for (int i = 0; i < 21; i++) {
            submit(address, "110x1");
        }
        MyOrdersActivity screen = (MyOrdersActivity) call("NAVIGATE_MY_ORDERS", "CC_NULL_KEY", 0);
        RecyclerView all = list(screen, 0);
        assertEquals(20, all.getAdapter().getItemCount());
        // Scrolling far past the end reaches the bottom of the list, where the next page is asked
        // for.
        all.scrollBy(0, 100000);
        idle(800);
        assertEquals(21, all.getAdapter().getItemCount());
    }

    // ---- helpers

    static CancelOrderFragment fragment(MyOrdersActivity screen, int tab) {
        // Fragments are taken by tab index from the pager adapter's own list.
        return (CancelOrderFragment) ((TabPagerAdapter) screen.viewPager.getAdapter()).fragments.get(tab);
    }

    static RecyclerView list(MyOrdersActivity screen, int tab) {
        idle(300);
        return fragment(screen, tab).recyclerLayout.recyclerView;
    }

    static String card(RecyclerView list, int position) {
        View card = cardView(list, position);
        java.util.List<String> t = texts(card);
        // number, status, buttons (the product rows and the price line in between are left out)
        java.util.List<String> out = new java.util.ArrayList<>(t.subList(0, 2));
        for (String s : t) {
            if (s.equals("Cancel") || s.equals("Pay now") || s.equals("Track parcel") || s.equals("Confirm receipt")
                    || s.equals("Buy again") || s.equals("Review")) {
                out.add(s);
            }
        }
        return out.toString();
    }

    static View cardView(RecyclerView list, int position) {
        // Scrolling first gets the card laid out, since findViewByPosition returns null for
        // positions not on screen; the message gives child count and height to explain a miss.
        list.scrollToPosition(position);
        idle(100);
        View card = list.getLayoutManager().findViewByPosition(position);
        assertTrue("card " + position + " of " + list.getChildCount() + " shown, height " + list.getHeight(), card != null);
        return card;
    }

    static View button(RecyclerView list, int position, String text) {
        // withText searches only visible views, so a hidden button counts as missing.
        View found = withText(cardView(list, position), text);
        assertTrue(text + " on card " + position, found != null);
        return found;
    }
}
