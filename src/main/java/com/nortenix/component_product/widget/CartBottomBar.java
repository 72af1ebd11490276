/*
 * Shows the cart's bottom bar: a select-all box, the total price, and either a settlement button
 * or, in manage mode, move-to-favorites and delete buttons. setData stores the item list and
 * refreshSummary turns it into a select-all state, a count and an amount, which updateView
 * renders. setManageMode swaps which buttons are visible and recomputes the summary, because the
 * select-all rule depends on the mode. Button clicks enter onClick, which hands them to the
 * LimitClickAspect; dispatchClick then routes each button id to the cart fragment's presenter or
 * to an order navigation call.
 */
package com.nortenix.component_product.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.CartInfo;
import com.nortenix.ui.shape.ShapeTextView;

import app.component.bridge.core.call.BridgeCall;
import app.util.CommonUtils;
import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.ui.listener.CartBottomBarCommand;
import app.ui.ToastHelper;
import app.ui.listener.CartSelectAllListener;
import app.presenter.CartPresenter;
import product.allproduct.CartFragment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 购物车底部栏
 */
public class CartBottomBar extends LinearLayout implements View.OnClickListener {

    /**
     * Bound from the inflated layout in initWidget; the constructor needs all five bound before
     * its first updateView call.
     */
    public CheckBox selectAllCb;
    public ShapeTextView priceTv;
    public ShapeTextView settlementTv;
    public ShapeTextView moveToCollectionTv;
    public ShapeTextView deleteTv;

    /**
     * Only stored here; dispatchClick returns early while it is null, and otherwise casts it to
     * CartFragment.CartActivityListener, so any other implementation throws ClassCastException on
     * a click.
     */
    public OnBottomBarClickListener listener;
    /**
     * One span instance, created before the first updateView and reapplied to each new price
     * string so that only its leading label is colored.
     */
    public ForegroundColorSpan priceSpan;

    /** 是否是管理模式 false:编辑 true:完成 */
    public boolean manageMode = false;

    /** 购物车商品列表 */
    public List<CartInfo.ItemsBean> items;

    /**
     * Describes onClick(View) as a method-execution point; it is built once per class in the
     * static block and paired with each click in onClick.
     */
    public static final JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("CartBottomBar.java", CartBottomBar.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_product.widget.CartBottomBar", "android.view.View", "v", "", "void"), 0);
    }

    public CartBottomBar(Context context) {
        this(context, null);
    }

    public CartBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        priceSpan = new ForegroundColorSpan(CommonUtils.getColor(R.color.color_707C96));

        View view = LayoutInflater.from(context).inflate(R.layout.product_widget_bottom_bar, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        initWidget(view);

        // Must follow initWidget, because updateView writes to selectAllCb, priceTv and
        // settlementTv; until data arrives it shows an unchecked box, a zero amount and a zero
        // count.
        updateView(false, 0, 0);

        selectAllCb.setOnClickListener(new CartSelectAllListener(this));
        settlementTv.setOnClickListener(this);
        moveToCollectionTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
    }

    private void initWidget(View view) {
        selectAllCb = view.findViewById(R.id.cart_bottom_bar_cb);
        priceTv = view.findViewById(R.id.cart_bottom_bar_price_tv);
        settlementTv = view.findViewById(R.id.cart_bottom_bar_settlement_tv);
        moveToCollectionTv = view.findViewById(R.id.cart_bottom_bar_move_to_collection_tv);
        deleteTv = view.findViewById(R.id.cart_bottom_bar_delete_tv);
    }

    public void setData(List<CartInfo.ItemsBean> items) {
        // 保存商品列表
        this.items = items;
        // 刷新汇总数据
        refreshSummary(this.items);
    }

    /**
     * 设置管理模式，即 编辑 - 完成 模式
     */
    public void setManageMode(boolean manageMode) {
        // 设置当前模式
        this.manageMode = manageMode;
        // The summary is recomputed after the swap because manageMode changes which unchecked
        // items clear select-all.
        priceTv.setVisibility(this.manageMode ? GONE : VISIBLE);
        settlementTv.setVisibility(this.manageMode ? GONE : VISIBLE);
        moveToCollectionTv.setVisibility(this.manageMode ? VISIBLE : GONE);
        deleteTv.setVisibility(this.manageMode ? VISIBLE : GONE);

        refreshSummary(this.items);
    }

    /**
     * 刷新汇总布局
     */
    public final void refreshSummary(List<CartInfo.ItemsBean> items) {
        // 商品列表为空
        if (items == null) {
            // A null list leaves the last shown totals untouched, while an empty list resets them
            // to zero.
            return;
        }
        if (items.size() == 0) {
            updateView(false, 0, 0);
            return;
        }

        // 全选/全不选 标识
        boolean checked = true;
        // 选中商品总数量
        int totalCount = 0;
        // 选中商品总金额
        double totalAmount = 0;

        for (int i = 0; i < items.size(); i++) {
            CartInfo.ItemsBean item = items.get(i);
            // 非类型 2 的商品无库存时视为缺货
            boolean outOfStock = item.type != 2 && item.stock <= 0;
            boolean disabled = !(item.status && !outOfStock);

            // An unchecked item clears select-all in manage mode whatever its state, but in normal
            // mode only when it is enabled. With one checked enabled item and one unchecked
            // out-of-stock item, the box shows checked in normal mode but unchecked in manage
            // mode.
            if (item.isChecked) {
                // 结算中不计算禁用商品
                if (!disabled) {
                    // Example: a checked, enabled item with quantity 2 and price 3.5 adds 2 to the
                    // count and 7.0 to the amount; a checked but disabled item adds nothing.
                    totalCount += item.quantity;
                    totalAmount = CommonUtils.add(totalAmount,
                            CommonUtils.multiply(item.quantity, item.price));
                }
            } else if (manageMode || !disabled) {
                // 管理模式下计算所有商品，否则只计算正常商品
                checked = false;
            }
        }

        // 如果设置全选，则至少有一个商品被选中时才能为全选
        if (checked) {
            // Covers a list in which every item is unchecked and disabled, such as only unchecked
            // out-of-stock items; without this pass it would show select-all as checked.
            boolean hasChecked = false;
            for (CartInfo.ItemsBean item : items) {
                if (item.isChecked) {
                    hasChecked = true;
                    break;
                }
            }
            checked = hasChecked;
        }

        //更新视图
        updateView(checked, totalAmount, totalCount);
    }

    /**
     * 更新布局
     *
     * @param isSelectAll 是否全选
     * @param totalAmount 总价
     * @param totalCount  总商品数量
     */
    public final void updateView(boolean isSelectAll, double totalAmount, int totalCount) {
        String priceStr = CommonUtils.getString(R.string.amount_to_str);
        // The amount is appended with Java's default double formatting, so a total of 7 ends in
        // 7.0; the span covers only priceStr's characters, not the unit or the number.
        SpannableString sStr = new SpannableString(priceStr + CommonUtils.getString(R.string.rmb_unit) + totalAmount);
        sStr.setSpan(priceSpan, 0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        selectAllCb.setChecked(isSelectAll);
        priceTv.setText(sStr);
        // The selected count is formatted into the settlement_str resource as its only argument.
        settlementTv.setText(CommonUtils.getString(R.string.settlement_str, new Object[]{totalCount}));
    }

    public void setOnBottomBarClickListener(OnBottomBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * 底部栏点击监听
     */
    public interface OnBottomBarClickListener {
    }

    @LimitClick
    @Override
    public void onClick(View v) {
        // onClick does no dispatch itself; it passes this bar, the view and a join point built
        // from clickJoinPoint to the aspect's around call.
        LimitClickAspect.aspectOf().aroundLimitClick(new CartBottomBarCommand(
                new Object[]{this, v, Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
    }

    /** The body of onClick, run by the click guard. */
    public static void handleClick(CartBottomBar bar, View v) {
        bar.dispatchClick(v);
    }

    public final void dispatchClick(View v) {

        // Without a listener there is no fragment to reach, so every button is ignored.
        if (listener == null) {
            return;
        }
        int id = v.getId();

        if (id == R.id.cart_bottom_bar_settlement_tv) {         // 结算

            CartFragment.CartActivityListener cartActivityListener = (CartFragment.CartActivityListener) listener;
            CartPresenter presenter = (CartPresenter) cartActivityListener.fragment.viewModel;
            // The checked ids come from the fragment's adapter items, not from this bar's items
            // field.
            String ids = presenter.joinCheckedCartItemIds(cartActivityListener.fragment.cartAdapter.items);
            // An empty or null id string means nothing was chosen, so a toast asks for a product
            // instead of navigating.
            if (!TextUtils.isEmpty(ids)) {
                //结算
                BridgeCall.Builder builder = BridgeCall.newBuilder("ORDER");
                // The action and the id string are set on the builder's call before build, so
                // invoke carries them to the ORDER target.
                BridgeCall call = builder.call;
                call.action = "NAVIGATE_SUBMIT_ORDER";
                call.params.put("CC_NULL_KEY", ids);
                builder.build().invoke();
            } else {
                ToastHelper.show(CommonUtils.getString(com.nortenix.framelibrary.R.string.please_choose_product));
            }

        } else if (id == R.id.cart_bottom_bar_move_to_collection_tv) {      // 移动到我的收藏

            // Move and delete both act on the checked items among the fragment's adapter items,
            // through the same presenter cast as settlement.
            CartFragment.CartActivityListener cartActivityListener = (CartFragment.CartActivityListener) listener;
            ((CartPresenter) cartActivityListener.fragment.viewModel).moveCheckedToFavorites(cartActivityListener.fragment.cartAdapter.items);

        } else if (id == R.id.cart_bottom_bar_delete_tv) {                  // 删除

            CartFragment.CartActivityListener cartActivityListener = (CartFragment.CartActivityListener) listener;
            ((CartPresenter) cartActivityListener.fragment.viewModel).deleteCheckedItems(cartActivityListener.fragment.cartAdapter.items);

        }
    }
}
