/*
 * Starts a WeChat payment from a JSON order. onMessage parses the JSON into a PayOrder, and
 * buildPayReq copies it into the shared PayReq. buildPayReq signs the request with an MD5 over an
 * ordered key=value string plus apiKey, and the request is sent through the IWXAPI registered in
 * the constructor. onResult stores the result callback in the PayConfig singleton, where
 * WeChatPayEntryActivity reads it, and the owner's ON_DESTROY clears it.
 */
package com.nortenix.pay.wechat;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.pay.PayConfig;
import app.pay.callback.PayListener;
import app.pay.callback.PayResult;
import app.pay.model.PayOrder;

import java.security.MessageDigest;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付
 */
public class WeChatPayStrategy implements PayListener, LifecycleObserver {
    // 系统上下文
    public Context context;

    // 微信 API
    public IWXAPI wxApi;
    // 微信支付请求
    public PayReq payReq;

    // 微信Key
    public String apiKey;

    /**
     * appKey is registered with WeChat as the app id, and apiKey is kept only for signing. The
     * application context is used so this object does not hold the screen. An owner that is
     * neither a Fragment nor an Activity leaves context null.
     */
    public WeChatPayStrategy(LifecycleOwner observer, String appKey, String apiKey) {
        observer.getLifecycle().addObserver(this);

        if (observer instanceof Fragment) {
            context = ((Fragment) observer).getContext().getApplicationContext();
        }

        if (observer instanceof Activity) {
            context = ((Activity) observer).getApplicationContext();
        }

        this.apiKey = apiKey;

        // The API is created without an app id, and registerApp then binds appKey to it.
        wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(appKey);
        // A single PayReq is reused, and each buildPayReq call overwrites all of its fields.
        payReq = new PayReq();
    }

    @Override
    public void onMessage(String data) {
        try {
            Date date = new Date();
            PayOrder payOrder = new PayOrder();

            // Backslashes are stripped before parsing so an escaped JSON string with \" quotes
            // parses as an object; this also removes any backslash inside values.
            JSONObject responseJsonObject = new JSONObject(data.replace("\\", ""));
            // A missing key throws JSONException at its getString. The exception is caught below,
            // so no request is sent and no callback fires.
            payOrder.appId = responseJsonObject.getString("appid");
            payOrder.packageValue = responseJsonObject.getString("prepay_id");
            payOrder.nonceStr = responseJsonObject.getString("mch_id");
            payOrder.prepayId = responseJsonObject.getString("nonce_str");
            // The current epoch time in milliseconds, as a decimal string, becomes
            // payReq.timeStamp and the timestamp pair in the signed string.
            payOrder.sign = date.getTime() + "";
            // This constant becomes payReq.packageValue and the package pair in the signed string.
            payOrder.timestamp = "Sign=WXPay";
            // A response without sign throws here and the payment is aborted; the request is
            // signed locally in buildPayReq instead.
            responseJsonObject.getString("sign");
            wxApi.sendReq(buildPayReq(payOrder));

        } catch (JSONException e) {
            // Errors are only printed, so the caller gets no signal that the payment did not
            // start.
            e.printStackTrace();
        }

    }

    @Override
    public void onResult(PayResult callback) {
        // The callback lives in the singleton rather than on this object because
        // WeChatPayEntryActivity, a separate activity, reads it there.
        PayConfig payConfig = PayConfig.getInstance();
        payConfig.payCallback = callback;
    }

    /**
     * 构建微信支付请求
     */
    public final PayReq buildPayReq(PayOrder payOrder) {
        // Each request field takes the PayOrder field onMessage filled from the matching response
        // value. partnerId comes from nonceStr (mch_id), prepayId from packageValue (prepay_id),
        // nonceStr from prepayId (nonce_str), and timeStamp from sign (the time).
        payReq.appId = payOrder.appId;
        payReq.partnerId = payOrder.nonceStr;
        payReq.prepayId = payOrder.packageValue;
        payReq.packageValue = payOrder.timestamp;
        payReq.nonceStr = payOrder.prepayId;
        payReq.timeStamp = payOrder.sign;

        // Pairs are appended in ascending key order with key=apiKey last, giving
        // appid=A&noncestr=N&package=Sign=WXPay&partnerid=M&prepayid=P&timestamp=T&key=K.
        StringBuilder sb = new StringBuilder();
        sb.append("appid=").append(payOrder.appId).append("&");
        sb.append("noncestr=").append(payOrder.prepayId).append("&");
        sb.append("package=").append(payOrder.timestamp).append("&");
        sb.append("partnerid=").append(payOrder.nonceStr).append("&");
        sb.append("prepayid=").append(payOrder.packageValue).append("&");
        sb.append("timestamp=").append(payOrder.sign).append("&");
        sb.append("key=").append(apiKey);

        String sign = null;
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdTemp = MessageDigest.getInstance("md5");
            // 使用指定的字节更新摘要
            mdTemp.update(sb.toString().getBytes());
            // 获得密文
            byte[] md = mdTemp.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            // An MD5 digest is 16 bytes, so the hex string is 32 characters.
            char str[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // The byte is sign-extended to int, so the mask keeps only the high nibble. For
                // byte 0xA3 (-93), 0xFFFFFFA3 >>> 4 is 0x0FFFFFFA, and masking gives 10, 'a'; the
                // low nibble gives '3'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            sign = new String(str);
        } catch (Exception ignored) {
        }
        // The lowercase hex is upper-cased, so byte 0xA3 ends up as "A3" in the sign.
        payReq.sign = sign.toUpperCase();
        return payReq;
    }

    /**
     * 判断是否支持
     */
    public boolean isWeChatSupported() {
        // Requires both an installed WeChat and a supported API level at least as high as the pay
        // level.
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Clearing the shared callback when the owner is destroyed keeps a late WeChat result from
        // calling into a destroyed screen.
        PayConfig.getInstance().payCallback = null;
    }
}
