/*
 * Checks that cancelled and failed payment answers from WeChat and Alipay each show their own
 * toast, leave the pay screen open and leave the order's status where submitting put it. One order
 * is submitted and the pay button is tapped once. A WeChat strategy and an Alipay strategy are
 * then each bound to an OrderPayResultCallback on that pay screen, and the two helpers feed them
 * answers.
 */
package com.nortenix.jxyp.order;

import android.os.Message;

import com.nortenix.component_order.ui.activity.OrderPayActivity;
import com.nortenix.pay.ali.AliPayStrategy;
import com.nortenix.pay.wechat.WeChatPayEntryActivity;
import com.nortenix.pay.wechat.WeChatPayStrategy;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.pay.PayConfig;
import app.util.CommonUtils;
import order.ui.listener.OrderPayResultCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PayResultTest extends OrderTestBase {

    @Test
    public void cancelledAndFailedPaymentsShowTheirHintAndTheOrderStaysUnpaid() {
        logIn(DEMO);
        String id = submit("a1", "110x1");
        // startPay gets the order's id, its sn read back from the server and 19.9 as the amount,
        // before the pay screen is opened.
        CommonUtils.startPay(id, order(id).get("sn").getAsString(), 19.9);
        OrderPayActivity pay = open();
        tap(pay.confirmPayBtn);
        idle(500);

        // WeChat answers in its entry screen (the strategy binds the callback when WeChat is there)
        new WeChatPayStrategy(pay, PayConfig.getInstance().appId, PayConfig.getInstance().apiKey).onResult(new OrderPayResultCallback(pay));
        assertEquals("Payment cancelled", weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("Payment failed", weChatAnswers(BaseResp.ErrCode.ERR_COMM));

        // Alipay answers with a result status
        AliPayStrategy ali = new AliPayStrategy(pay);
        ali.onResult(new OrderPayResultCallback(pay));
        assertEquals("Payment cancelled", aliAnswers(ali, "6001"));
        assertEquals("Payment failed", aliAnswers(ali, "4000"));

        assertFalse(pay.isFinishing());
        assertNull(nextStarted());
        // The status read back is still 2, the same value SubmitAndPayTest finds right after an
        // order is submitted.
        assertEquals(2, order(id).get("status").getAsInt());
    }

    private static String weChatAnswers(int errCode) {
        ShadowToast.reset();
        // A fresh entry screen is built for each answer, and it must finish after onResp whatever
        // the error code.
        WeChatPayEntryActivity entry = Robolectric.buildActivity(WeChatPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // The toasts were reset before the answer, so the text returned is the one this answer
        // raised.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String aliAnswers(AliPayStrategy ali, String resultStatus) {
        ShadowToast.reset();
        // A message with what 1 and a map holding only resultStatus goes to the strategy's own
        // handler; idle lets the looper deliver it before the toast is read.
        Message msg = Message.obtain(ali.handler, 1, Collections.singletonMap("resultStatus", resultStatus));
        msg.sendToTarget();
        idle(100);
        return ShadowToast.getTextOfLatestToast();
    }
}
