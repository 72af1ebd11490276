/*
 * Checks the order detail screen opened through the ORDER bridge. The first test reads the demo
 * member's shipped order 9002: status, masked mobile, goods, amounts and order info. It then
 * copies the order number, opens a product and the service chat, tracks the parcel and confirms
 * receipt. The second creates an unpaid order for a new member, checks that paying opens the
 * payment screen with its id, number and amount, and checks that cancelling leaves only the
 * buy-again button.
 */
package com.nortenix.jxyp.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nortenix.component_order.ui.activity.LogisticsActivity;
import com.nortenix.component_order.ui.activity.OrderDetailActivity;
import com.nortenix.component_order.ui.activity.OrderPayActivity;
import com.nortenix.component_product.ui.activity.ProductActivity;
import com.nortenix.component_service.ui.activity.ServiceChatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.component.bridge.core.call.BridgeCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderDetailTest extends OrderTestBase {

    // ---- jobs

    @Test
    public void orderDetailShowsTheOrderAndActsOnIt() {
        logIn(DEMO);
        OrderDetailActivity detail = (OrderDetailActivity) call("NAVIGATE_ORDER_DETAIL", "CC_NULL_KEY", "9002");

        assertEquals("Shipped", detail.statusTitle.getText().toString());
        assertEquals("Your parcel is on its way", detail.statusContent.getText().toString());
        assertEquals("Li Lei", detail.nameText.getText().toString());
        assertEquals("138****8000", detail.mobileText.getText().toString());
        assertEquals(2, detail.goodsAdapter.getCount());
        // The amounts fit together: goods 49.6 plus freight 10.0 gives the 59.6 paid shown below.
        assertEquals("¥49.6", detail.amountOfGoodsItem.centerTextView.getText().toString());
        assertEquals("+¥10.0", detail.freightItem.centerTextView.getText().toString());
        assertEquals("4 item(s), paid ¥59.6", detail.priceInfoText.getText().toString());
        List<String> info = texts(detail.orderList);
        assertEquals("[Order no., 202403060002, Copy]", info.subList(0, 3).toString());
        // The points line is looked for anywhere in the info list, since its position is not fixed
        // by this check.
        assertTrue(info.toString(), info.contains("Earn 59 points"));

        // The Copy label sits beside the order number, which is what lands on the clipboard.
        withText(detail.orderList, "Copy").performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("202403060002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        // tap clears the click guard's last time, so guarded clicks made in quick succession all
        // go through.
        tap(detail.goodsList.getChildAt(0));
        Intent product = nextStarted();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        tap(detail.contactServiceLayout);
        // Idle time lets any step before the chat screen starts run before the intent is read.
        idle(500);
        assertEquals(ServiceChatActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A shipped order's bottom bar holds exactly these labels; leftText tracks the parcel and
        // rightText confirms receipt.
        assertEquals("[Track parcel, Confirm receipt]", texts(detail.bottomLayout).toString());
        detail.leftText.performClick();
        assertEquals(LogisticsActivity.class.getName(), nextStarted().getComponent().getClassName());
        detail.rightText.performClick();
        idle(800);
        assertEquals(6, order("9002").get("status").getAsInt());
        // The screen shows the new status without being reopened.
        assertEquals("To review", detail.statusTitle.getText().toString());
        assertEquals("[Buy again, Review]", texts(detail.bottomLayout).toString());
    }

    // ---- rules

    @Test
    public void unpaidOrderOffersPayAndCancelAndACancelledOneOnlyBuyAgain() {
        logIn("13900006666");
        // One of goods 109, sent to a fresh default address of the new member.
        String id = submit(addAddress("Lily", "13900006666"), "109x1");
        OrderDetailActivity detail = (OrderDetailActivity) call("NAVIGATE_ORDER_DETAIL", "CC_NULL_KEY", id);
        assertEquals("To pay", detail.statusTitle.getText().toString());
        assertEquals("[Cancel, Pay now]", texts(detail.bottomLayout).toString());

        detail.rightText.performClick();
        OrderPayActivity pay = open();
        assertEquals(id, pay.orderId);
        assertEquals(order(id).get("sn").getAsString(), pay.orderSn);
        assertEquals(55.0, pay.orderAmount, 0.001);

        detail.leftText.performClick();
        // Cancel only opens a confirmation dialog; the order is cancelled by its right button.
        assertTrue(detail.dialog.dialog.isShowing());
        detail.dialog.rightButton.performClick();
        idle(800);
        assertEquals(8, order(id).get("status").getAsInt());
        assertEquals("Cancelled", detail.statusTitle.getText().toString());
        assertEquals("[Buy again]", texts(detail.bottomLayout).toString());
        // Only the centre button is left, matching the single label read above.
        assertEquals(View.VISIBLE, detail.centerText.getVisibility());
    }
}
