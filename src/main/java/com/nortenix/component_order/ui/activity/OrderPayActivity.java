/*
 * Shows an unpaid order's serial number and amount, lets the user pick WeChat or Alipay, and
 * launches the payment. A confirm click passes through LimitClickAspect to handleClick, which asks
 * the presenter to pay the order with the current paymentPlugin. The presenter answers on its
 * result LiveData. A RESULT_CODE_ORDER_PAY event stores the returned OrderPay and calls callPay,
 * which maps the plugin key to a pay type and starts PayLauncher. A RESULT_CODE_ORDER_PAYING event
 * opens the pay-result page through the ORDER bridge component and closes this activity.
 */
package com.nortenix.component_order.ui.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;

import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.OrderPay;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.ui.shape.ShapeButton;
import com.nortenix.ui.shape.ShapeTextView;

import app.component.bridge.core.call.BridgeCall;
import app.util.CommonUtils;
import order.presenter.OrderPayPresenter;
import order.ui.listener.OrderPayBackListener;
import order.ui.listener.OrderPayCheckListener;
import order.ui.listener.OrderPayResultCallback;
import app.pay.PayLauncher;
import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import order.ui.listener.OrderPayInvoker;
import app.ui.navbar.DefaultNavigationBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 订单支付页
 */
public class OrderPayActivity extends AppActivity<OrderPayPresenter> implements View.OnClickListener {

    /**
     * Identifier, serial and amount come from navigation parameters in init. The serial is only
     * displayed; the identifier is what gets copied and sent for payment.
     */
    public String orderId;
    public String orderSn;
    public double orderAmount;

    public CheckBox weChatPayCb;
    public CheckBox aliPayCb;
    public ShapeTextView orderNumTv;
    public ShapeTextView orderPriceTv;
    /**
     * The true argument makes 18 a density-independent size. The span is applied only to the first
     * character of the price text.
     */
    public AbsoluteSizeSpan amountSpan = new AbsoluteSizeSpan(18, true);
    public ShapeButton confirmPayBtn;

    /**
     * Plugin key sent with payOrder and mapped to a pay type in callPay; it starts on the WeChat
     * key.
     */
    public String paymentPlugin = "weixinMobilePaymentPlugin";
    public OrderPay orderPay;

    /**
     * Built once in the static block and wrapped into a fresh join point on every click.
     */
    public static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("OrderPayActivity.java", OrderPayActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_order.ui.activity.OrderPayActivity", "android.view.View", "v", "", "void"), 157);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_order_pay;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        orderId = BridgeCall.getNavigateParam(this, "KEY_PARAM_1", null);
        orderSn = BridgeCall.getNavigateParam(this, "KEY_PARAM_2", null);
        // The amount parameter must be present as a Double, because the cast result is unboxed
        // into a primitive field.
        orderAmount = (Double) BridgeCall.getNavigateParam(this, "KEY_PARAM_3", null);

        orderNumTv.setText(getString(R.string.sn_order_detail, orderSn));
        // 人民币符号使用单独字号
        SpannableString amountStr = new SpannableString(getString(R.string.rmb_str, String.valueOf(orderAmount)));
        // The range 0 to 1 covers only the first character, so the span assumes the formatted
        // string starts with the currency symbol.
        amountStr.setSpan(amountSpan, 0, 1, 33);
        orderPriceTv.setText(amountStr);
    }

    @Override
    public void initListener() {
        weChatPayCb.setClickable(false);
        aliPayCb.setClickable(true);
        orderNumTv.setOnClickListener(this);
        confirmPayBtn.setOnClickListener(this);

        // Each listener gets the plugin key for its own box and both boxes, with the other box
        // passed first.
        weChatPayCb.setOnCheckedChangeListener(new OrderPayCheckListener(this, "weixinMobilePaymentPlugin", aliPayCb, weChatPayCb));
        aliPayCb.setOnCheckedChangeListener(new OrderPayCheckListener(this, "alipayMobilePaymentPlugin", weChatPayCb, aliPayCb));

        viewModel.getResultLiveData().observe(this, eventFactory -> {
            switch (eventFactory.code) {
                case "RESULT_CODE_ORDER_PAY":
                    // Stored before callPay, because callPay reads this field rather than the
                    // event.
                    orderPay = (OrderPay) eventFactory.getData();
                    OrderPayActivity.this.callPay();
                    break;
                case "RESULT_CODE_ORDER_PAYING":
                    //支付结果显示界面
                    BridgeCall.Builder builder = BridgeCall.newBuilder("ORDER");
                    builder.call.action = "NAVIGATE_PAY_SUCCESS";
                    builder.build().invoke();
                    OrderPayActivity.this.finish();
                    break;
            }
        });
    }

    /**
     * 使用相应的服务支付
     */
    void callPay() {
        OrderPay orderPay = this.orderPay;
        // An empty key skips payment without any message, and no request is launched.
        if (!TextUtils.isEmpty(paymentPlugin)) {
            //支付kind类型
            int payType = -1;
            switch (paymentPlugin) {
                case "weixinMobilePaymentPlugin":
                    //微信支付
                    payType = 0;
                    break;
                case "alipayMobilePaymentPlugin":
                    //阿里支付
                    payType = 1;
                    break;
                // Any other non-empty key leaves payType at -1, and that value is still passed to
                // PayLauncher.
                default:
                    break;
            }
            PayLauncher.PayRequest payRequest = new PayLauncher.PayRequest(payType, this);
            // Needs orderPay from the RESULT_CODE_ORDER_PAY event; its bizNo, not orderId, becomes
            // the request's order id.
            payRequest.orderId = orderPay.bizNo;
            payRequest.payCallback = new OrderPayResultCallback(this);
            // Only the constructor is called and the instance is not kept; results come back
            // through OrderPayResultCallback.
            new PayLauncher(payRequest);
        }
    }

    @LimitClick
    @Override
    public void onClick(View v) {
        // 织入：防重复点击
        Object[] state = {this, v, Factory.makeJP(onClickJoinPoint, this, this, v)};
        // The array holds target, view and join point for OrderPayInvoker. LimitClickAspect
        // decides whether that invoker runs, and the invoker reaches handleClick.
        LimitClickAspect.aspectOf().aroundLimitClick(new OrderPayInvoker(state).linkClosureAndJoinPoint(69648));
    }

    /** 切面放行后处理点击，由 {@link OrderPayInvoker} 调用 */
    public static void handleClick(OrderPayActivity activity, View v) {
        activity.handleClick(v);
    }

    private void handleClick(View v) {
        int id = v.getId();
        // The order-number view passes orderId to CommonUtils.copyText. The confirm button asks
        // the presenter to pay, and the reply arrives as the events handled in initListener.
        if (id == R.id.order_pay_order_num_tv) {
            CommonUtils.copyText(orderId);
        } else if (id == R.id.order_pay_confirm_pay_btn) {
            // 提交付款
            viewModel.payOrder(orderId, this.paymentPlugin);
        }
    }

    /**
     * Assigns the view fields that init and initListener use. The transparent navigation bar's
     * left icon uses OrderPayBackListener.
     */
    @Override
    public void initView() {
        orderNumTv = findViewById(R.id.order_pay_order_num_tv);
        orderPriceTv = findViewById(R.id.order_pay_order_price_tv);
        weChatPayCb = findViewById(R.id.order_pay_we_chat_pay_cb);
        aliPayCb = findViewById(R.id.order_pay_ali_pay_cb);
        confirmPayBtn = findViewById(R.id.order_pay_confirm_pay_btn);

        int navBarColor = CommonUtils.getColor(R.color.transparent);
        DefaultNavigationBar.DefaultNavigationBarBuilder navBarBuilder = new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        navBarBuilder.setTitleRes(R.string.order_pay);
        navBarBuilder.addLeftIcon(R.drawable.ic_black_left_arrow);
        navBarBuilder.leftListener = new OrderPayBackListener(this);
        navBarBuilder.backgroundColor = navBarColor;
        navBarBuilder.setStatusBarColor(navBarColor);
        navBarBuilder.setDarkStatusIcon();
        new DefaultNavigationBar(navBarBuilder);
    }
}
