/*
 * Walks an order from the submit screen to the pay screen against the test server. It checks what
 * the submit screen shows for a logged-in member, how coupon, allowance and freight choices change
 * the total, and the refusal to submit without an address. It also covers the pay attempts that
 * end in failure and the pay-success screen's way back. Screens are reached through bridge actions
 * and read through their public view fields, and order() reads the server's copy of an order to
 * check the amounts it stored.
 */
package com.nortenix.jxyp.order;

import android.view.View;

import com.google.gson.JsonObject;
import com.nortenix.component_order.ui.activity.OrderPayActivity;
import com.nortenix.component_order.ui.activity.PaySuccessActivity;
import com.nortenix.component_order.ui.activity.SubmitOrderActivity;
import com.nortenix.jxyp.ui.activity.MainActivity;

import android.widget.ListView;

import com.nortenix.component_my.ui.activity.MyAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import app.http.HttpClient;
import app.order.dialog.SubmitOrderDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SubmitAndPayTest extends OrderTestBase {

    // ---- jobs

    @Test
    public void submitOrderShowsPretreatmentAndSubmitsToThePayScreen() {
        logIn(DEMO);
        // The cart line "108x2" goes to the ORDER action under the CC_NULL_KEY param, and the
        // started submit screen comes back.
        SubmitOrderActivity submit = (SubmitOrderActivity) call("NAVIGATE_SUBMIT_ORDER", "CC_NULL_KEY", cart("108x2"));

        assertEquals("Li Lei", submit.nameTv.getText().toString());
        // The mobile number is shown with its middle four digits masked.
        assertEquals("138****8000", submit.mobileTv.getText().toString());
        assertEquals("1 Keji Road", submit.addressTv.getText().toString());
        assertEquals(1, submit.goodsAdapter.getCount());
        assertEquals(View.VISIBLE, submit.couponsItem.getVisibility());            // the member's "spend 50 save 5"
        assertEquals("Spend 50 save 5 ¥5.0", submit.couponsItem.getRightTvText());
        // DEMO has no allowance row, so the total takes off only the coupon.
        assertEquals(View.GONE, submit.allowanceItem.getVisibility());
        assertEquals("55.0", submit.amountTv.getText().toString());                // 50 + 10 freight - 5

        submit.remarkItem.getEditText().setText("Ring twice");
        tap(submit.submitTv);
        idle(500);
        // A successful submit finishes the submit screen and opens the pay screen for the new
        // order.
        assertTrue(submit.isFinishing());
        OrderPayActivity pay = open();
        idle(300);
        JsonObject order = order(pay.orderId);
        // Status 2 is what a freshly submitted order holds; PayResultTest checks that it stays
        // there after failed payments.
        assertEquals(2, order.get("status").getAsInt());
        assertEquals("Ring twice", order.get("buyerRemark").getAsString());
        // The pay screen's amount of 55.0 matches the total the submit screen showed.
        assertEquals(55.0, pay.orderAmount, 0);
        assertEquals("Order no.: " + order.get("sn").getAsString(), pay.orderNumTv.getText().toString());
        assertEquals("¥55.0", pay.orderPriceTv.getText().toString());
    }

    @Test
    public void payingAnOrderNeverSucceedsAndTheOrderStaysUnpaid() {
        logIn(DEMO);
        SubmitOrderActivity submit = (SubmitOrderActivity) call("NAVIGATE_SUBMIT_ORDER", "CC_NULL_KEY", cart("104x1"));
        tap(submit.submitTv);
        idle(500);
        OrderPayActivity pay = open();
        idle(300);
        // WeChat Pay is the preselected method.
        assertTrue(pay.weChatPayCb.isChecked());

        tap(pay.confirmPayBtn);             // WeChat: no WeChat app here
        idle(500);
        // The WeChat branch stops at the install check with a toast.
        assertEquals("WeChat is not installed, or its version does not support WeChat Pay", ShadowToast.getTextOfLatestToast());

        // Picking Alipay unchecks WeChat and sets the plugin name sent with the payment.
        pay.aliPayCb.performClick();
        assertFalse(pay.weChatPayCb.isChecked());
        assertEquals("alipayMobilePaymentPlugin", pay.paymentPlugin);
        ShadowToast.reset();
        tap(pay.confirmPayBtn);
        // The longer idle gives Alipay's answer time to come back.
        idle(3000);
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        JsonObject order = order(pay.orderId);
        assertEquals(2, order.get("status").getAsInt());
        // The order stored Alipay as its method even though the payment failed, and its status
        // stayed 2.
        assertEquals("Alipay", order.get("paymentMethodName").getAsString());
    }

    @Test
    public void paySuccessGoesBackToTheMainScreensFirstTab() {
        // The pay-success screen is opened straight from the bridge, with no params.
        PaySuccessActivity done = (PaySuccessActivity) call("NAVIGATE_PAY_SUCCESS");
        tap(done.finishBtn);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // KEY_DATA 0 asks for the first tab; the default of -1 makes a missing extra fail the
        // check.
        assertEquals(0, main.getIntExtra("KEY_DATA", -1));
        assertTrue(done.isFinishing());
    }

    // ---- rules

    @Test
    public void couponChoicesChangeTheBreakdownAndTheTotalTheServerCharges() {
        // This member starts with no address and no coupons, so the test sets up both.
        logIn("13900008888");
        addAddress("Lucy", "13900008888");
        for (String coupon : new String[]{"c1", "c3", "c4"}) {   // spend 50 save 5, free shipping from 30, cash 3
            // Each coupon is received through the server.
            ask(HttpClient.postJson("promotion/coupon/receive").addParam("couponId", coupon));
        }
        SubmitOrderActivity submit = (SubmitOrderActivity) call("NAVIGATE_SUBMIT_ORDER", "CC_NULL_KEY", cart("108x2"));
        // The "Welcome 3" coupon lands on the allowance row, not on the coupon row.
        assertEquals("Welcome 3 ¥3.0", submit.allowanceItem.getRightTvText());
        assertEquals("-¥3.0", submit.allowanceSumItem.getRightTvText());
        assertEquals("-¥5.0", submit.couponsSumItem.getRightTvText());
        assertEquals("Free shipping", submit.freightItem.centerTextView.getText().toString());
        // Free shipping cancels the 10 of freight, so the freight sum shows +¥0.0.
        assertEquals("+¥0.0", submit.freightSumItem.centerTextView.getText().toString());
        assertEquals("42.0", submit.amountTv.getText().toString());   // 50 + (10 - 10) - 3 - 5

        tap(submit.couponsItem);
        // With the coupon dropped, the total is 50 + 0 - 3 = 47.0.
        chooseLast(submit.couponSelector);                            // no coupon
        assertEquals("", submit.couponsItem.getRightTvText());
        assertEquals("-¥0.0", submit.couponsSumItem.getRightTvText());
        assertEquals("47.0", submit.amountTv.getText().toString());
        tap(submit.freightItem);
        // Dropping free shipping brings the freight back: 50 + 10 - 3 = 57.0.
        chooseLast(submit.freightSelector);                           // no shipping coupon
        assertEquals("", submit.freightItem.centerTextView.getText().toString());
        assertEquals("+¥10.0", submit.freightSumItem.centerTextView.getText().toString());
        assertEquals("57.0", submit.amountTv.getText().toString());

        tap(submit.submitTv);
        idle(500);
        OrderPayActivity pay = open();
        assertEquals(57.0, pay.orderAmount, 0);
        JsonObject order = order(pay.orderId);
        // The server stored what the breakdown showed: 3 allowance as minusAmount, no coupon and
        // 10 freight, 57 in all.
        assertEquals(3.0, order.get("minusAmount").getAsDouble(), 0);
        assertEquals(0.0, order.get("couponAmount").getAsDouble(), 0);
        assertEquals(10.0, order.get("freightAmount").getAsDouble(), 0);
    }

    @Test
    public void withoutAnAddressSubmitIsRefusedUntilOneIsChosenOnTheAddressList() {
        // This member has no address yet.
        logIn("13900009999");
        SubmitOrderActivity submit = (SubmitOrderActivity) call("NAVIGATE_SUBMIT_ORDER", "CC_NULL_KEY", cart("104x1"));
        // With no address, the "choose address" prompt is shown in place of the consignee.
        assertEquals(View.VISIBLE, submit.chooseAddressTv.getVisibility());
        tap(submit.submitTv);
        idle(300);
        assertEquals("Please choose a shipping address", ShadowToast.getTextOfLatestToast());
        // The refusal is only a toast; no screen is started.
        assertNull(nextStarted());

        addAddress("Tom", "13900009999");
        tap(submit.infoLayout);
        // The intent that the submit screen started is run as the address list.
        ActivityController<MyAddressActivity> chooser = Robolectric.buildActivity(MyAddressActivity.class, nextStarted()).setup();
        idle(500);
        // Tapping the first row's container picks that address and finishes the list.
        tap(chooser.get().addressList.getChildAt(0).findViewById(com.nortenix.component_my.R.id.item_my_address_cl));
        assertTrue(chooser.get().isFinishing());
        // The chosen address reaches the submit screen only once the list is torn down, so the
        // controller is taken through pause, stop and destroy.
        chooser.pause().stop().destroy();   // the list answers with the chosen address
        idle(500);
        // The prompt is hidden once an address is set, and the masked number follows the chosen
        // one.
        assertEquals(View.INVISIBLE, submit.chooseAddressTv.getVisibility());
        assertEquals("Tom", submit.nameTv.getText().toString());
        assertEquals("139****9999", submit.mobileTv.getText().toString());
        tap(submit.submitTv);
        idle(500);
        OrderPayActivity pay = open();
        // The chosen consignee reaches the server with the order.
        assertEquals("Tom", order(pay.orderId).get("consignee").getAsString());
    }

    /** Taps the sheet's last row, the "don't use one" choice. */
    private static void chooseLast(SubmitOrderDialog sheet) {
        // The sheet must already be open from the tap on its row.
        assertTrue(sheet.dialog.isShowing());
        idle(200);
        ListView rows = sheet.listView;
        // This relies on the last child being the "don't use one" row; with no children the index
        // is -1 and getChildAt gives no view to click.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        idle(100);
    }
}
