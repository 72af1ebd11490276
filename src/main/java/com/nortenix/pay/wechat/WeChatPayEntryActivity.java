/*
 * Receives WeChat's payment result and shows the order screen's feedback, then closes. It creates
 * the API from the app id in PayConfig, and handleIntent dispatches the response to onResp. The
 * callback comes from the same PayConfig singleton, where WeChatPayStrategy stores it and clears
 * it.
 */
package com.nortenix.pay.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nortenix.component_order.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.ToastHelper;
import order.ui.listener.OrderPayResultCallback;
import app.pay.PayConfig;
import app.pay.callback.PayResult;

/**
 * 微信支付回调
 */
public class WeChatPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = PayConfig.getInstance().appId;
        // With an empty app id no API is created, so neither this intent nor later ones from
        // onNewIntent are handled and onResp is not called.
        if (!TextUtils.isEmpty(appId)) {
            wxApi = WXAPIFactory.createWXAPI(this, appId);
            wxApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent makes getIntent return the newest intent instead of the one that first
        // launched the activity.
        setIntent(intent);
        if (wxApi != null) {
            wxApi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        PayResult callback = PayConfig.getInstance().payCallback;
        // Only pay responses are handled, and only while a callback is registered; the callback
        // must be an OrderPayResultCallback or the casts below throw.
        if (callback != null && baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Error codes other than these three give no feedback, but the activity still
            // finishes.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ((OrderPayResultCallback) callback).onResult();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastHelper.show(((OrderPayResultCallback) callback).activity.getString(R.string.pay_fail));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastHelper.show(((OrderPayResultCallback) callback).activity.getString(R.string.pay_cancel));
                    break;
            }
        }

        // finish runs for every response, handled or not, so the activity closes after each
        // result.
        finish();
    }
}
