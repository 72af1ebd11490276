/*
 * Starts a payment from a PayRequest: the constructor checks the request, picks a payment strategy
 * by pay type and hands it the order id and result callback through bindListener. Type 0 uses the
 * WeChat strategy configured from PayConfig, type 1 uses the Alipay strategy, and any other type
 * does nothing. An invalid request, or a false isWeChatSupported check, leaves payListener null.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nortenix.pay.R;
import com.nortenix.pay.ali.AliPayStrategy;
import com.nortenix.pay.wechat.WeChatPayStrategy;

import app.pay.callback.PayListener;
import app.pay.callback.PayResult;

import androidx.lifecycle.LifecycleOwner;

public class PayLauncher {

    public PayListener payListener;
    public PayRequest request;

    public PayLauncher(PayRequest request) {
        this.request = request;
        // Returns silently when the type is unset, the owner is null, the order id is null or
        // empty, or no callback is set. orderId and payCallback must be assigned on the request
        // before this constructor runs, because PayRequest's constructor does not set them.
        if (PayRequest.getPayType(request) == -1 || request.activity == null || TextUtils.isEmpty(PayRequest.getOrderId(request)) || PayRequest.getPayCallback(request) == null) {
            return;
        }
        switch (PayRequest.getPayType(request)) {
            case 0:
                WeChatPayStrategy weChatPay = new WeChatPayStrategy(request.activity, PayConfig.getInstance().getAppId(), PayConfig.getInstance().apiKey);
                if (weChatPay.isWeChatSupported()) {
                    bindListener(weChatPay);
                } else {
                    Context context = null;
                    Object activity = this.request.activity;
                    // The toast context comes from a Fragment or an Activity owner; any other
                    // LifecycleOwner gets no toast.
                    if (activity instanceof Fragment) {
                        context = ((Fragment) activity).getContext();
                    }
                    if (activity instanceof Activity) {
                        context = (Context) activity;
                    }
                    if (context != null) {
                        Toast.makeText(context, context.getResources().getString(R.string.wx_no_install_support_hint), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:
                bindListener(new AliPayStrategy(request.activity));
                break;
            default:
                break;
        }
    }

    public final void bindListener(PayListener payListener) {
        this.payListener = payListener;
        // The order id is delivered before the callback.
        this.payListener.onMessage(request.orderId);
        this.payListener.onResult(request.payCallback);
    }

    public static class PayRequest {

        public String orderId;

        public PayResult payCallback;

        public int payType = -1;

        public LifecycleOwner activity;

        public PayRequest(int payType, LifecycleOwner activity) {
            this.payType = payType;
            this.activity = activity;
        }

        public static int getPayType(PayRequest request) {
            return request.payType;
        }

        public static String getOrderId(PayRequest request) {
            return request.orderId;
        }

        public static PayResult getPayCallback(PayRequest request) {
            return request.payCallback;
        }
    }
}
