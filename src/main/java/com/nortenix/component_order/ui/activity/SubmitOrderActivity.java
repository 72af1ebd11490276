/*
 * Prepares an order from a cart key. It lets the user pick an address and three kinds of coupon,
 * shows the running total, and submits. Each onResume calls requestData, which asks the presenter
 * for a pretreatment. The RESULT_CODE_ORDER_PRETREATMENT reply fills in the address, the goods
 * list, the three coupon dialogs with their preselected coupons, and the amounts. The dialog
 * listeners and the address picker's callback change shared fields: the chosen coupons, the
 * discounts, freightPayable and addressId. updateTotalAmount recomputes the total from these
 * fields. A RESULT_CODE_SUBMIT_ORDER reply hands the new order to CommonUtils.navigateToPaySuccess
 * and closes this page.
 */
package com.nortenix.component_order.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.OrderPretreatmentInfo;
import com.nortenix.component_order.entity.SubmitOrderInfo;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.ui.EnhancedItem;
import com.nortenix.ui.NListView;
import com.nortenix.ui.shape.ShapeTextView;

import app.component.bridge.core.call.BridgeCall;
import app.frame.callback.AddressResultListener;
import app.util.CommonUtils;
import app.cache.PhoneValidator;
import order.presenter.OrderPayPresenter;
import order.ui.listener.SubmitOrderBackListener;
import order.adapter.ProductAdapter;
import app.order.dialog.SubmitOrderDialog;
import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import order.ui.listener.SubmitOrderInvoker;
import app.ui.ToastHelper;
import app.ui.navbar.DefaultNavigationBar;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 提交订单
 */
public class SubmitOrderActivity extends AppActivity<OrderPayPresenter> implements View.OnClickListener {
    /**
     * Read from the CC_NULL_KEY navigation parameter and sent with every pretreatment request and
     * with the final submit.
     */
    public String cartKey;
    /**
     * Set only through showAddress, either from the pretreatment reply or from the address picker.
     * An empty value blocks submission.
     */
    public String addressId;
    public String sourceType;
    /**
     * Freight left to pay after the freight coupon, plus the two discounts returned by
     * bindCouponAmount. All three feed updateTotalAmount.
     */
    public double freightPayable, allowanceDiscount, couponDiscount;
    public ShapeTextView nameTv, mobileTv, addressTv, chooseAddressTv, amountTv, submitTv;
    public ImageView arrowImg;
    public ConstraintLayout infoLayout;
    // 商品信息
    public NListView productList;
    // 优惠券选择
    public EnhancedItem allowanceItem, couponsItem, freightItem, remarkItem;
    // 金额明细
    public EnhancedItem goodsSumItem, allowanceSumItem, couponsSumItem, freightSumItem;

    public ProductAdapter goodsAdapter;
    /**
     * Latest pretreatment reply. It is null until the first RESULT_CODE_ORDER_PRETREATMENT event
     * and is replaced on each resume.
     */
    public OrderPretreatmentInfo pretreatmentInfo;
    /**
     * Current choices in the three dialogs, sent as they stand on submit. A null value means no
     * coupon is chosen in that group.
     */
    public OrderPretreatmentInfo.CouponsBean allowanceCoupon, couponChoice, freightCoupon;
    public SubmitOrderDialog allowanceSelector, couponSelector, freightSelector;

    public static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("SubmitOrderActivity.java", SubmitOrderActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_order.ui.activity.SubmitOrderActivity", "android.view.View", "v", "", "void"), 234);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_submit_order;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        cartKey = BridgeCall.getNavigateParam(this, "CC_NULL_KEY", null);
    }

    @Override
    public void initListener() {
        infoLayout.setOnClickListener(this);
        allowanceItem.setOnClickListener(this);
        couponsItem.setOnClickListener(this);
        freightItem.setOnClickListener(this);
        submitTv.setOnClickListener(this);

        // A selection replaces the chosen coupon, rebinds the item and sum rows through the
        // presenter, and recomputes the total.
        allowanceSelector.listener = coupon -> {
            allowanceCoupon = coupon;
            allowanceDiscount = viewModel.bindCouponAmount(allowanceItem, allowanceSumItem, allowanceCoupon);
            updateTotalAmount();
        };

        couponSelector.listener = coupon -> {
            couponChoice = coupon;
            couponDiscount = viewModel.bindCouponAmount(couponsItem, couponsSumItem, couponChoice);
            updateTotalAmount();
        };

        freightSelector.listener = coupon -> {
            freightCoupon = coupon;
            // Same formula as the pretreatment branch. For example, freight 10.00 with an 8.00
            // coupon leaves 2.00, and no coupon leaves the full freight.
            freightPayable = CommonUtils.subtract(pretreatmentInfo.freightAmount,
                    freightCoupon == null ? 0.00 : freightCoupon.amount);
            freightItem.setContentText(freightCoupon == null ? "" : freightCoupon.name);
            // With no coupon the center text is also cleared, so a previous coupon name does not
            // stay visible.
            if (freightCoupon == null) {
                freightItem.centerTextView.setText("");
            } else {
                freightItem.setContentText(freightCoupon.name);
            }
            freightSumItem.setCenterTvText(CommonUtils.formatString(R.string.add_money_str, freightPayable));
            updateTotalAmount();
        };

        viewModel.getResultLiveData().observe(this, eventFactory -> {
            String code = eventFactory.code;
            switch (code) {
                case "RESULT_CODE_ORDER_PRETREATMENT":
                    // 订单预处理显示
                    pretreatmentInfo = (OrderPretreatmentInfo) eventFactory.getData();
                    showAddress(pretreatmentInfo.name, pretreatmentInfo.mobile,
                            pretreatmentInfo.addressId, pretreatmentInfo.address);

                    // Each dialog gets its own list from the reply, replacing the lists from any
                    // earlier resume.
                    allowanceSelector.setCoupons(pretreatmentInfo.allowanceCoupons);
                    couponSelector.setCoupons(pretreatmentInfo.commonCoupons);
                    freightSelector.setCoupons(pretreatmentInfo.postageCoupons);

                    // 津贴券
                    allowanceCoupon = viewModel.showCheckedCoupon(allowanceItem, pretreatmentInfo.allowanceCoupons);
                    // showCheckedCoupon returns the coupon preselected in the list.
                    // bindCouponAmount turns it into the discount shown in the item and sum rows.
                    allowanceDiscount = viewModel.bindCouponAmount(allowanceItem, allowanceSumItem, allowanceCoupon);
                    // 优惠券
                    couponChoice = viewModel.showCheckedCoupon(couponsItem, pretreatmentInfo.commonCoupons);
                    couponDiscount = viewModel.bindCouponAmount(couponsItem, couponsSumItem, couponChoice);
                    // 邮费券
                    freightCoupon = viewModel.showCheckedCoupon(freightItem, pretreatmentInfo.postageCoupons);
                    // 付邮费
                    freightPayable = CommonUtils.subtract(pretreatmentInfo.freightAmount,
                            freightCoupon == null ? 0.00 : freightCoupon.amount);
                    freightItem.setContentText(freightCoupon == null ? "" : freightCoupon.name);
                    freightSumItem.setCenterTvText(CommonUtils.formatString(R.string.add_money_str, freightPayable));

                    // 直接设置数据
                    goodsAdapter.setDataAndNotify(pretreatmentInfo.goodsInfos);
                    // The goods total is shown as received. It is the base that updateTotalAmount
                    // adds to and subtracts from.
                    goodsSumItem.setContentText(getString(R.string.money_str, String.valueOf(pretreatmentInfo.goodsAmount)));
                    // 设置总支付金额
                    updateTotalAmount();
                    break;
                case "RESULT_CODE_SUBMIT_ORDER":
                    SubmitOrderInfo info = (SubmitOrderInfo) eventFactory.getData();
                    // Passes the new order's id, serial and amount. Finishing afterwards means
                    // back does not return to an already submitted order.
                    CommonUtils.navigateToPaySuccess(info.id, info.sn, info.amount);
                    SubmitOrderActivity.this.finish();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void initView() {
        nameTv = findViewById(R.id.submit_order_name_tv);
        mobileTv = findViewById(R.id.submit_order_mobile_tv);
        addressTv = findViewById(R.id.submit_order_address_tv);
        arrowImg = findViewById(R.id.submit_order_arrow_img);
        chooseAddressTv = findViewById(R.id.submit_order_choose_address_tv);

        infoLayout = findViewById(R.id.submit_order_info_cl);

        productList = findViewById(R.id.submit_order_products_lv);
        // 优惠券选择
        allowanceItem = findViewById(R.id.submit_order_allowance_item);
        couponsItem = findViewById(R.id.submit_order_coupons_item);
        freightItem = findViewById(R.id.submit_order_freight_item);
        remarkItem = findViewById(R.id.submit_order_remark_item);
        // 金额明细
        goodsSumItem = findViewById(R.id.submit_order_goods_sum_item);
        allowanceSumItem = findViewById(R.id.submit_order_allowance_sum_item);
        couponsSumItem = findViewById(R.id.submit_order_coupons_sum_item);
        freightSumItem = findViewById(R.id.submit_order_freight_sum_item);
        // 应付款与提交订单
        amountTv = findViewById(R.id.submit_order_amount_tv);
        submitTv = findViewById(R.id.submit_order_tv);

        int navBarColor = CommonUtils.getColor(R.color.color_F7F9FC);
        DefaultNavigationBar.DefaultNavigationBarBuilder navBarBuilder = new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        navBarBuilder.setTitleRes(R.string.order_confirm);
        navBarBuilder.addLeftIcon(R.drawable.ic_black_left_arrow);
        navBarBuilder.leftListener = new SubmitOrderBackListener(this);
        navBarBuilder.backgroundColor = navBarColor;
        navBarBuilder.setStatusBarColor(navBarColor);
        navBarBuilder.setDarkStatusIcon();
        new DefaultNavigationBar(navBarBuilder);

        goodsAdapter = new ProductAdapter(this);
        productList.setAdapter(goodsAdapter);

        allowanceSelector = new SubmitOrderDialog(this, R.string.shopping_allowance, R.string.not_use_allowance);
        couponSelector = new SubmitOrderDialog(this, R.string.coupon, R.string.not_use_coupon);
        freightSelector = new SubmitOrderDialog(this, R.string.freight_coupon, R.string.not_use_freight_coupon);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first. Returning from the address picker therefore
        // reloads prices too.
        requestData();
    }

    @Override
    public void requestData() {
        // addressId is null until showAddress first runs, so the first request carries no address.
        viewModel.loadPretreatment(cartKey, addressId, sourceType);
    }

    @LimitClick
    @Override
    public void onClick(View v) {
        // 织入：防重复点击
        Object[] state = {this, v, Factory.makeJP(onClickJoinPoint, this, this, v)};
        // LimitClickAspect decides whether SubmitOrderInvoker runs; the invoker calls the static
        // handleClick, which calls the private one.
        LimitClickAspect.aspectOf().aroundLimitClick(new SubmitOrderInvoker(state).linkClosureAndJoinPoint(69648));
    }

    /** 切面放行后处理点击，由 {@link SubmitOrderInvoker} 调用 */
    public static void handleClick(SubmitOrderActivity activity, View v) {
        activity.handleClick(v);
    }

    private void handleClick(View v) {
        int id = v.getId();
        // The address row opens the MY component's address page. The target is held only weakly,
        // so it does not keep this activity alive. The result comes back on the main thread to
        // AddressChooseCallback, which shows the address and calls requestData.
        if (id == R.id.submit_order_info_cl) {
            BridgeCall.Builder builder = BridgeCall.newBuilder("MY");
            builder.call.action = "NAVIGATE_MY_ADDRESS";
            builder.call.params.put("CC_NULL_KEY", true);
            builder.call.target = new WeakReference<>(this);
            builder.call.callbackOnMainThread = true;
            builder.build().invokeAsync(new AddressResultListener(new AddressChooseCallback(this)));
        } else if (id == R.id.submit_order_allowance_item) {
            // Each coupon row only opens its dialog; the choice comes back through the listener
            // set in initListener.
            allowanceSelector.dialog.show();
        } else if (id == R.id.submit_order_coupons_item) {
            couponSelector.dialog.show();
        } else if (id == R.id.submit_order_freight_item) {
            freightSelector.dialog.show();
        } else if (id == R.id.submit_order_tv) {
            // Without an address a toast is shown and nothing is sent.
            if (TextUtils.isEmpty(addressId)) {
                ToastHelper.show(CommonUtils.getString(R.string.please_choose_address));
            } else {
                // Name and mobile come from the latest pretreatment reply, not from the text
                // views.
                viewModel.submitOrder(cartKey, addressId, allowanceCoupon, couponChoice, freightCoupon,
                        null, remarkItem.getEditTextStr(), pretreatmentInfo.name, pretreatmentInfo.mobile);
            }
        }
    }

    public final void showAddress(String name, String mobile, String addressId, String address) {
        // With no address id, the prompt replaces the arrow and the stored id becomes empty too,
        // which blocks submit. The old name, phone and address text stay in place.
        if (TextUtils.isEmpty(addressId)) {
            arrowImg.setVisibility(View.INVISIBLE);
            chooseAddressTv.setVisibility(View.VISIBLE);
            this.addressId = addressId;
        } else {
            arrowImg.setVisibility(View.VISIBLE);
            chooseAddressTv.setVisibility(View.INVISIBLE);
            this.addressId = addressId;

            nameTv.setText(name);
            // The phone number is shown masked, while the unmasked value stays in pretreatmentInfo
            // for submit.
            mobileTv.setText(PhoneValidator.maskPhone(mobile));
            addressTv.setText(address);
        }
    }

    private void updateTotalAmount() {
        // Goods plus payable freight, minus both discounts. For example, 50 + 2 − 30 − 25 = −3,
        // which is shown as 0.01, while exactly 0 is shown as 0.0. This reads pretreatmentInfo, so
        // callers run it after a reply has arrived.
        double amount = CommonUtils.subtract(CommonUtils.subtract(CommonUtils
                        .add(pretreatmentInfo.goodsAmount, freightPayable), allowanceDiscount),
                couponDiscount);
        amountTv.setText(String.valueOf(amount < 0 ? 0.01 : amount));
    }
}
