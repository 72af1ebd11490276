/*
 * Shows one order's details and the actions allowed in its current status. init reads the order id
 * and sets up the product list, the info list and a cancel confirmation dialog. initView finds the
 * views and lays a transparent title bar over the window content. initListener fades that bar in
 * while scrolling and fills the page when the view model posts an order-detail event. Each
 * onResume asks the view model to load the order, and a refresh event loads it again; the two
 * onClick entry points pass through LimitClickAspect before their invokers call openGoods or
 * contactService.
 */
package com.nortenix.component_order.ui.activity;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.OrderInfo;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.ui.EnhancedItem;
import com.nortenix.ui.NListView;
import com.nortenix.ui.alpha.AlphaImageButton;
import com.nortenix.ui.shape.ShapeTextView;

import app.component.bridge.core.call.BridgeCall;
import app.util.CommonUtils;
import app.view.adapter.base.BaseListAdapter;
import app.cache.PhoneValidator;
import app.cache.StatusBarUtil;
import app.frame.viewmodel.event.EventFactory;
import order.presenter.OrderListPresenter;
import order.ui.listener.OrderDetailBackListener;
import order.ui.listener.OrderDetailLogisticsClickListener;
import order.ui.listener.OrderDetailDialogClickListener;
import order.ui.listener.OrderDetailEvaluateClickListener;
import order.ui.listener.OrderDetailInvoker;
import order.ui.listener.OrderDetailItemInvoker;
import order.ui.listener.OrderDetailPayClickListener;
import order.ui.listener.OrderDetailPrimaryClickListener;
import order.ui.listener.OrderDetailSecondaryClickListener;
import order.ui.listener.OrderDetailTertiaryClickListener;
import order.ui.listener.OrderDetailTopMarginRunnable;
import order.adapter.OrderInfoAdapter;
import order.adapter.OrderProductAdapter;
import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.ui.dialog2.HintDialog;
import app.ui.navbar.DefaultNavigationBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 订单详情界面
 */
public class OrderDetailActivity extends AppActivity<OrderListPresenter> implements BaseListAdapter.OnItemClickListener<OrderInfo.ItemsBean>, View.OnClickListener {

    /**
     * Its vertical scroll offset drives the title bar fade set up in initListener.
     */
    public NestedScrollView scrollView;

    public ImageView statusImage;
    public ShapeTextView statusTitle;
    public ShapeTextView statusContent;
    /**
     * Background of the status banner; it gets the gray image for statuses 8 and 9 and the orange
     * one for every other status.
     */
    public ConstraintLayout statusLayout;

    public ShapeTextView nameText;
    public ShapeTextView mobileText;
    public ShapeTextView addressText;

    public NListView goodsList;
    public FrameLayout contactServiceLayout;
    public EnhancedItem amountOfGoodsItem;
    public EnhancedItem subsidyItem;
    public EnhancedItem discountsItem;
    public EnhancedItem freightItem;
    public ShapeTextView priceInfoText;
    public NListView orderList;

    /**
     * Holds the bottom action buttons; statuses 1 and 3 hide it, and any set*Button call shows it
     * again.
     */
    public LinearLayout bottomLayout;
    public TextView leftText;
    public TextView rightText;
    public TextView centerText;
    /**
     * Built in initView and added straight to the DecorView, so it sits over the scroll content
     * rather than above it in the layout.
     */
    public DefaultNavigationBar titleBar;

    public AlphaImageButton backButton;
    public TextView titleText;
    /**
     * Built once in init and reused for every cancel request; its cancel button gets no listener.
     */
    public HintDialog dialog;

    public OrderProductAdapter goodsAdapter;

    /**
     * Its infos list is cleared and rebuilt on each order-detail event.
     */
    public OrderInfoAdapter orderAdapter;
    /**
     * Read from the navigation parameters in init and sent with every detail load and buy-again
     * request; it is null when no parameter was passed.
     */
    public String orderId;
    /**
     * Last order received from the view model; null until the first order-detail event arrives.
     */
    public OrderInfo orderInfo;

    /**
     * Static descriptors of the two onClick methods, created once in the static block and wrapped
     * into a fresh join point on each click for LimitClickAspect.
     */
    public static final JoinPoint.StaticPart onItemClickJoinPoint;
    public static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        // The signature strings describe the onClick methods below (declaring type, parameter
        // types and names), so renaming a method or changing its parameters means changing them
        // here as well.
        Factory factory = new Factory("OrderDetailActivity.java", OrderDetailActivity.class);
        onItemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_order.ui.activity.OrderDetailActivity",
                "android.view.View:com.nortenix.component_order.entity.OrderInfo$ItemsBean:int", "v:itemsBean:position", "", "void"), 513);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_order.ui.activity.OrderDetailActivity", "android.view.View", "v", "", "void"), 529);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_order_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // goodsList and orderList must already be assigned by initView when this runs, because the
        // adapters are attached to them below.
        super.init(savedInstanceState);

        // 订单ID
        orderId = BridgeCall.getNavigateParam(this, "CC_NULL_KEY", null);

        // 产品列表
        goodsAdapter = new OrderProductAdapter(this);
        // 订单信息列表
        orderAdapter = new OrderInfoAdapter(this);
        // 设置Adapter
        goodsList.setAdapter(goodsAdapter);
        orderList.setAdapter(orderAdapter);

        // 取消订单确认框
        HintDialog.Builder dialogBuilder = new HintDialog.Builder(this);
        // Tapping outside the dialog does not dismiss it.
        dialogBuilder.canceledOnTouchOutside = false;
        dialogBuilder.title = getString(R.string.hint);
        dialogBuilder.message = getString(R.string.cancel_order_hint);
        dialogBuilder.leftText = getString(R.string.cancel);
        dialogBuilder.leftListener = null;
        dialogBuilder.rightText = getString(R.string.confirm);
        // The confirm action is handled by OrderDetailSecondaryClickListener, which receives this
        // activity.
        dialogBuilder.rightListener = new OrderDetailSecondaryClickListener(this);
        dialog = dialogBuilder.build();
    }

    @Override
    public void initView() {
        scrollView = findViewById(R.id.order_detail_sv);
        statusImage = findViewById(R.id.order_detail_status_img);
        statusTitle = findViewById(R.id.order_detail_status_title_tv);
        statusContent = findViewById(R.id.order_detail_status_content_tv);
        statusLayout = findViewById(R.id.order_detail_status_cl);

        nameText = findViewById(R.id.order_detail_name_tv);
        mobileText = findViewById(R.id.order_detail_mobile_tv);
        addressText = findViewById(R.id.order_detail_address_tv);

        goodsList = findViewById(R.id.order_detail_lv);
        contactServiceLayout = findViewById(R.id.order_detail_contact_service_fl);
        amountOfGoodsItem = findViewById(R.id.order_detail_amount_of_goods_item);
        subsidyItem = findViewById(R.id.order_detail_subsidy_item);
        discountsItem = findViewById(R.id.order_detail_discounts_item);
        freightItem = findViewById(R.id.order_detail_freight_item);
        priceInfoText = findViewById(R.id.order_detail_price_info_tv);
        orderList = findViewById(R.id.order_detail_order_lv);

        bottomLayout = findViewById(R.id.order_detail_bottom_ll);
        leftText = findViewById(R.id.order_detail_left_tv);
        rightText = findViewById(R.id.order_detail_right_tv);
        centerText = findViewById(R.id.order_detail_center_tv);

        // 状态栏
        StatusBarUtil.setTranslucentStatus(this);
        int color = CommonUtils.getColor(R.color.transparent);

        // 标题栏添加到DecorView中
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        int childCount = decorView.getChildCount();
        // Passing childCount as the index appends the bar after every existing DecorView child, so
        // it is drawn on top of the page content.
        DefaultNavigationBar.DefaultNavigationBarBuilder builder = new DefaultNavigationBar.DefaultNavigationBarBuilder(this, decorView, childCount);
        builder.setTitleRes(R.string.order_detail);     // 标题
        builder.addLeftIcon(R.drawable.ic_black_left_arrow);
        builder.leftListener = new OrderDetailBackListener(this);  // 左侧返回按钮
        builder.backgroundColor = color;     // 背景颜色
        builder.setStatusBarColor(color);    // 状态栏颜色
        builder.setStatusBarTranslucent();   // 透明状态栏
        titleBar = new DefaultNavigationBar(builder);
        backButton = (AlphaImageButton) titleBar.getLeftImageView(0);
        titleText = titleBar.getTitleView();
        // The icon and title start white; the scroll listener later blends them toward black as
        // the bar becomes opaque.
        backButton.setColorFilter(Color.WHITE);
        titleText.setTextColor(Color.WHITE);
        // Posted instead of run at once, so it runs on the main thread only after the container
        // has been attached and laid out.
        titleBar.container.post(new OrderDetailTopMarginRunnable(this));
    }

    @Override
    public void initListener() {

        // Fades the title bar in over the first titleBar-height pixels of scroll and switches the
        // status-bar icon mode at half that height.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // 获取标题栏高度
            int height = titleBar.getHeight();
            // A zero height means the bar has not been measured yet; returning here also avoids
            // dividing by zero below.
            if (height == 0) return;

            // Integer half: with height 201 the threshold is 100, so dark mode applies from
            // scrollY 101 on.
            if (scrollY > height / 2) {
                // 大半滑出,修改字体
                StatusBarUtil.setStatusBarDarkMode(this);
            } else {
                // 小部分移动,还原字体
                StatusBarUtil.reapplyStatusBarDarkMode(this);
            }

            // 透明渐变
            if (scrollY >= 0 && scrollY <= height) {
                // Worked example: height 200 and scrollY 50 give scale 0.25, a background alpha of
                // 63 (255 * 0.25 = 63.75, truncated) and a text color a quarter of the way from
                // white to black.
                float scale = (float) scrollY / height;
                // 字体渐变颜色
                int textColor = (int) new ArgbEvaluator().evaluate(scale, Color.WHITE, Color.BLACK);
                // 标题栏透明渐变
                int backgroundColor = Color.argb((int) (255 * scale), 255, 255, 255);

                // 渐变标题栏
                titleBar.container.setBackgroundColor(backgroundColor);
                TextView title = titleBar.getTitleView();
                if (title != null) {
                    title.setTextColor(textColor);
                }
                ImageView leftIcon = titleBar.getLeftImageView(0);
                if (leftIcon != null) {
                    leftIcon.setColorFilter(textColor);
                }
                TextView rightTextView = titleBar.getRightTextView(0);
                if (rightTextView != null) {
                    rightTextView.setTextColor(textColor);
                }
                // The status bar strip stays fully transparent while the bar is still fading,
                // including at scrollY equal to height.
                titleBar.statusBarView.setBackgroundColor(0);
            }
            // Past the bar's height the colors are pinned to their end values, so a fling that
            // jumps over the fade range still leaves the bar fully opaque with black text.
            if (scrollY > height) {
                titleBar.container.setBackgroundColor(Color.WHITE);
                TextView title = titleBar.getTitleView();
                if (title != null) {
                    title.setTextColor(Color.BLACK);
                }
                ImageView leftIcon = titleBar.getLeftImageView(0);
                if (leftIcon != null) {
                    leftIcon.setColorFilter(Color.BLACK);
                }
                TextView rightTextView = titleBar.getRightTextView(0);
                if (rightTextView != null) {
                    rightTextView.setTextColor(Color.BLACK);
                }
                // The status bar strip gets a solid color only here; scrolling back into the fade
                // range makes it transparent again.
                titleBar.statusBarView.setBackgroundColor(CommonUtils.getColor(R.color.color_F4F4F4));
            }
        });

        // 联系客服
        contactServiceLayout.setOnClickListener(this);

        // 产品列表点击
        goodsAdapter.setOnLvViewClickListener(this);

        // 数据监听
        viewModel.getEventData().observe(this, (Observer) result -> {
            // Events are matched by their code string, and codes other than the two below are
            // ignored.
            EventFactory event = (EventFactory) result;
            switch (event.code) {
                // 订单详情
                case "RESULT_CODE_ORDER_DETAIL":
                    // Kept in the field so the status switch below can read the order the page now
                    // shows.
                    orderInfo = (OrderInfo) event.getData();
                    // 设置数据
                    OrderInfo data = orderInfo;

                    nameText.setText(data.consignee);
                    // The phone number is shown masked, not in full.
                    mobileText.setText(PhoneValidator.maskPhone(data.phone));
                    // Area name and street address are joined with no separator.
                    addressText.setText(data.areaName + data.address);

                    goodsAdapter.setDataAndNotify(data.items);

                    amountOfGoodsItem.setContentText(CommonUtils.getString(R.string.rmb_unit) + data.goodsAmount);
                    // Subsidy and coupon use the subtracting format and freight the adding one,
                    // each with its amount as the only format argument.
                    subsidyItem.setContentText(CommonUtils.formatString(R.string.sub_money_str, new Object[]{data.minusAmount}));
                    discountsItem.setContentText(CommonUtils.formatString(R.string.sub_money_str, new Object[]{data.couponAmount}));
                    freightItem.setContentText(CommonUtils.formatString(R.string.add_money_str, new Object[]{data.freightAmount}));


                    // Built as a separate string so its length can locate the amount inside the
                    // formatted sentence.
                    String amount = CommonUtils.getString(R.string.rmb_unit) + data.amount;
                    // 商品数量及实付金额
                    String priceInfoStr = CommonUtils.formatString(R.string.product_num_str_pay_str, new Object[]{data.quantity, amount});
                    SpannableString priceInfo = new SpannableString(priceInfoStr);
                    int orange = CommonUtils.getColor(R.color.color_FF5900);
                    ForegroundColorSpan orangeSpan = new ForegroundColorSpan(orange);

                    // Passing true makes the size 18 density-independent pixels, not raw pixels.
                    AbsoluteSizeSpan biggerSpan = new AbsoluteSizeSpan(18, true);
                    // 金额位于字符串末尾
                    priceInfo.setSpan(orangeSpan, priceInfoStr.length() - amount.length(), priceInfoStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceInfo.setSpan(biggerSpan, priceInfoStr.length() - amount.length(), priceInfoStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    priceInfoText.setText(priceInfo);

                    // Clearing first keeps a reload, such as the one in every onResume, from
                    // appending a second copy of each row.
                    orderAdapter.infos.clear();

                    // The order number is handed to the adapter as its text and also added as the
                    // first row.
                    orderAdapter.text = data.sn;
                    orderAdapter.addInfo(R.string.order_code_str, data.sn);
                    orderAdapter.addInfo(R.string.order_create_date_str, data.createDate);
                    orderAdapter.addInfo(R.string.order_pay_date_str, data.paymentDate);
                    orderAdapter.addInfo(R.string.order_shipping_date_str, data.shippingDate);
                    orderAdapter.addInfo(R.string.order_shipped_date_str, data.shippedDate);
                    // A reward of 0 or less passes null instead of a formatted string.
                    orderAdapter.addInfo(R.string.order_integral_str, data.rewardPoint > 0 ? CommonUtils.formatString(R.string.get_str_integral, new Object[]{data.rewardPoint}) : null);

                    String deliveryValue = null;
                    // Delivery types other than 1 and 2 leave deliveryValue null.
                    switch (data.deliveryType) {
                        case 1:
                            // 物流
                            deliveryValue = CommonUtils.getString(R.string.express_logistics);
                            break;
                        case 2:
                            // 自提
                            deliveryValue = CommonUtils.getString(R.string.pick_up_from_store) + " " + data.pickupCode;
                            break;
                    }
                    orderAdapter.addInfo(R.string.order_delivery_str, deliveryValue);
                    // Hands the adapter back its own list, which refreshes the rows just added.
                    orderAdapter.setDataAndNotify(orderAdapter.infos);

                    // Statuses outside 1 to 9 leave these values at -1, and the calls after the
                    // switch are then skipped.
                    int imageRes = -1;
                    int stringRes = -1;
                    int hintRes = -1;


                    // Each branch sets only the buttons it uses. The centre button and the
                    // left/right pair hide each other, so a reload never shows both.
                    switch (orderInfo.status) {
                        case 3:
                            // 支付中
                            imageRes = R.drawable.ic_order_detail_wait_pay;
                            stringRes = R.string.order_status_paying;
                            hintRes = R.string.order_status_paying_hint;
                            // Orders still being paid get no bottom action.
                            bottomLayout.setVisibility(View.GONE);
                            break;
                        case 4:
                            // 已支付
                            imageRes = R.drawable.ic_order_detail_paid;
                            stringRes = R.string.order_status_paid;
                            hintRes = R.string.order_status_paid_hint;
                            // A paid order offers only cancel, as the single centre button in dark
                            // text.
                            setCenterButton(R.string.cancel, CommonUtils.getColor(R.color.color_121C32), new OrderDetailDialogClickListener(this));
                            break;
                        case 5:
                            // 已发货
                            imageRes = R.drawable.ic_order_detail_send;
                            stringRes = R.string.order_status_shipping;
                            hintRes = R.string.order_status_shipping_hint;
                            // A shipped order gets logistics on the left and confirm receipt on
                            // the right.
                            setLeftButton(R.string.check_logistics, new OrderDetailLogisticsClickListener(this));
                            setRightButton(R.string.confirm_receipt, new OrderDetailTertiaryClickListener(this));
                            break;
                        case 6:
                            // 待评价
                            goodsAdapter.notifyDataSetChanged();
                            imageRes = R.drawable.ic_order_detail_evaluation;
                            stringRes = R.string.order_status_confirm;
                            hintRes = R.string.order_status_confirm_hint;
                            setLeftButton(R.string.buy_again, new OrderDetailPrimaryClickListener(this));
                            setRightButton(R.string.immediate_evaluation, new OrderDetailEvaluateClickListener(this));
                            break;
                        case 7:
                            // 已完成
                            imageRes = R.drawable.ic_order_detail_complete;
                            stringRes = R.string.order_status_complete;
                            hintRes = R.string.order_status_complete_hint;
                            // Statuses 7, 8 and 9 all end with the same centre buy-again button.
                            showBuyAgainButton();
                            break;
                        case 8:
                            // 已取消
                            imageRes = R.drawable.ic_order_detail_cancel;
                            stringRes = R.string.order_status_cancel;
                            hintRes = R.string.order_status_cancel_hint;
                            showBuyAgainButton();
                            break;
                        case 9:
                            // 关闭订单
                            imageRes = R.drawable.ic_order_detail_cancel;
                            stringRes = R.string.order_status_close;
                            hintRes = R.string.order_status_close_hint;
                            showBuyAgainButton();
                            break;
                        case 2:
                            // 已创建待支付
                            imageRes = R.drawable.ic_order_detail_wait_pay;
                            stringRes = R.string.order_status_create;
                            hintRes = R.string.order_status_create_hint;
                            // An unpaid order can be cancelled on the left or paid on the right.
                            setLeftButton(R.string.cancel, new OrderDetailDialogClickListener(this));
                            setRightButton(R.string.go_to_pay, new OrderDetailPayClickListener(this));
                            break;
                        case 1:
                            // 待审核
                            imageRes = R.drawable.ic_order_detail_wait_pay;
                            stringRes = R.string.order_status_audit;
                            hintRes = R.string.order_status_audit_hint;
                            // Orders awaiting review also get no bottom action.
                            bottomLayout.setVisibility(View.GONE);
                            break;
                    }

                    // 设置已取消或关闭后的背景色
                    statusLayout.setBackgroundResource((orderInfo.status == 8 || orderInfo.status == 9) ?
                            R.drawable.ic_bg_order_detail_gray : R.drawable.ic_bg_order_detail_orange);

                    // These three calls run only when the status has matched a case.
                    if (imageRes != -1) {
                        statusImage.setImageResource(imageRes);
                        statusTitle.setText(CommonUtils.getString(stringRes));
                        statusContent.setText(CommonUtils.getString(hintRes));
                    }
                    break;
                // 订单状态:刷新订单
                case "RESULT_CODE_REQUEST_DATA":
                    // Asks the view model to load the order again.
                    requestData();
                    break;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load also happens here, since init and initListener do not request data; after
        // that it repeats each time the page returns to the foreground.
        requestData();
    }

    /**
     * 更新数据
     */
    @Override
    public void requestData() {
        // Always loads by the orderId read in init, which may be null.
        viewModel.loadOrderDetail(orderId);
    }

    // 改变按钮状态
    public final void setRightButton(int strRes, View.OnClickListener listener) {
        // Hides the centre button but leaves the left button as it was, so statuses that need both
        // buttons call setLeftButton and setRightButton together.
        bottomLayout.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        setButton(rightText, strRes, listener);
    }

    /**
     * Mirrors setRightButton for the left slot; the right button's visibility is left untouched.
     */
    public final void setLeftButton(int strRes, View.OnClickListener listener) {
        bottomLayout.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.GONE);
        leftText.setVisibility(View.VISIBLE);
        setButton(leftText, strRes, listener);
    }

    /**
     * This makes the centre view visible and hides the left and right views.
     */
    public final void setCenterButton(int strRes, int color, View.OnClickListener listener) {
        bottomLayout.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        leftText.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        // Only the centre button takes a color here; the left and right buttons keep whatever
        // color they already have.
        centerText.setTextColor(color);
        setButton(centerText, strRes, listener);
    }

    public final void showBuyAgainButton() {
        // 再次购买
        setCenterButton(R.string.buy_again, CommonUtils.getColor(R.color.color_FF5900), view -> viewModel.buyAgain(orderId));
    }

    /**
     * Setting the listener replaces any listener from an earlier status, since a view holds one
     * click listener at a time.
     */
    public final void setButton(TextView textView, int strRes, View.OnClickListener listener) {
        textView.setText(CommonUtils.getString(strRes));
        textView.setOnClickListener(listener);
    }

    /**
     * goodsAdapter calls this when a product row is tapped.
     */
    @Override
    @LimitClick
    public void onClick(View v, OrderInfo.ItemsBean itemsBean, int position) {
        // 织入：防重复点击
        Object[] args = {v, itemsBean, Conversions.intObject(position)};
        // The state array carries this activity, the arguments and the join point to
        // OrderDetailItemInvoker, which runs only when LimitClickAspect's around advice lets the
        // call go on.
        Object[] state = {this, v, itemsBean, Conversions.intObject(position), Factory.makeJP(onItemClickJoinPoint, this, this, args)};
        LimitClickAspect.aspectOf().aroundLimitClick(new OrderDetailItemInvoker(state).linkClosureAndJoinPoint(69648));
    }

    /** 切面放行后打开商品详情，由 {@link OrderDetailItemInvoker} 调用 */
    public static void openGoods(OrderInfo.ItemsBean itemsBean) {
        // Opens the product detail page by the row's goodsId, so itemsBean must be non-null.
        CommonUtils.navGoodsDetail(itemsBean.goodsId);
    }

    @Override
    @LimitClick
    public void onClick(View v) {
        // 织入：防重复点击
        Object[] state = {this, v, Factory.makeJP(onClickJoinPoint, this, this, v)};
        // Same pattern as the item click: OrderDetailInvoker runs only if the aspect lets the call
        // through.
        LimitClickAspect.aspectOf().aroundLimitClick(new OrderDetailInvoker(state).linkClosureAndJoinPoint(69648));
    }

    /** 切面放行后联系客服，由 {@link OrderDetailInvoker} 调用 */
    public static void contactService() {
        // 联系客服
        CommonUtils.contactService();
    }
}
