/*
 * Renders the product detail bottom bar: customer service, favorite, cart with a count badge, an
 * add-to-cart button and a sold-out hint. setData binds the product to the add-to-cart dialog,
 * wires each click target and switches the button and hint between buyable and unavailable states.
 * Service, cart and add-to-cart clicks pass through onClick to the LimitClickAspect and then to
 * dispatchClick, while the favorite area gets its own listener holding the product. setCollect and
 * isCollected share the favorite state through collectTv's selected flag.
 */
package com.nortenix.component_product.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.ProductDetail;
import com.nortenix.ui.shape.ShapeButton;

import app.component.bridge.core.call.BridgeCall;
import app.util.CommonUtils;
import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.ui.listener.ProductBottomBarCommand;
import app.ui.listener.ProductBottomBarClickListener;
import product.dialog.AddToCartDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 商品详情底部栏
 */
public class ProductBottomBarView extends LinearLayout implements View.OnClickListener {

    /** 规格尺寸选择对话框 */
    public AddToCartDialog skuDialog;

    /** 售罄提示 */
    public TextView hintTv;

    /** 客服 */
    public FrameLayout customerServiceFl;

    /** 收藏 */
    public FrameLayout collectFl;
    /**
     * Its selected state is the favorite flag: setCollect writes it and isCollected reads it.
     */
    public TextView collectTv;

    /** 购物车 */
    public FrameLayout cartFl;
    /**
     * Badge text and visibility come only from setCartNum.
     */
    public TextView cartNumTv;
    /** 添加购物车按钮 */
    public ShapeButton addToCartBtn;
    /**
     * The button's original background, cached at construction so setData can restore it after an
     * unavailable product replaced it with the disabled drawable.
     */
    private Drawable addToCartBg;

    /**
     * Only stored here; dispatchClick works without it.
     */
    public OnViewClickListener listener;

    public static final JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("ProductBottomBarView.java", ProductBottomBarView.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_product.widget.ProductBottomBarView", "android.view.View", "v", "", "void"), 0);
    }

    public ProductBottomBarView(Context context) {
        this(context, null);
    }

    public ProductBottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductBottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.product_widget_product_bottom_bar, this);
        hintTv = view.findViewById(R.id.product_hint_tv);
        customerServiceFl = view.findViewById(R.id.product_customer_service_fl);
        collectFl = view.findViewById(R.id.product_collect_fl);
        cartFl = view.findViewById(R.id.product_cart_fl);
        collectTv = view.findViewById(R.id.product_collect_tv);
        cartNumTv = view.findViewById(R.id.product_cart_num_tv);
        addToCartBtn = view.findViewById(R.id.product_add_to_cart_btn);
        addToCartBg = addToCartBtn.getBackground();

        // One dialog per view, bound again to the current product on each setData call.
        skuDialog = new AddToCartDialog(getContext());
    }

    public void setOnViewClickListener(ProductBottomBarView.OnViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置商品详细数据
     */
    public void setData(ProductDetail productDetail) {
        // productDetail must be non-null; its favorite flag becomes collectTv's selected state.
        setCollect(productDetail.favorite);

        skuDialog.bindProduct(productDetail);

        // 设置客服数据
        customerServiceFl.setOnClickListener(this);

        // 设置收藏数据
        collectFl.setOnClickListener(new ProductBottomBarClickListener(this, productDetail));

        // 设置购物车数据
        cartFl.setOnClickListener(this);

        // 设置添加购物车按钮
        addToCartBtn.setOnClickListener(this);

        // 设置售罄提示
        if (productDetail.status && productDetail.stock > 0) {
            // The product is buyable only when its status is true and stock is above zero; the
            // cached background undoes an earlier unavailable state.
            hintTv.setVisibility(GONE);
            addToCartBtn.setEnabled(true);
            addToCartBtn.setBackground(addToCartBg);
        } else {
            hintTv.setVisibility(VISIBLE);
            // 商品不可以购买是则设置 商品详情页添加购物车按钮不可点击状态 背景
            addToCartBtn.setEnabled(false);
            addToCartBtn.setBackgroundResource(R.drawable.product_bg_add_to_cart);
        }

        // 下架
        if (!productDetail.status) {
            hintTv.setText(CommonUtils.getString(R.string.product_sold_out_hint));
        }
        // 库存不足
        if (productDetail.stock == 0) {
            // Checked after the status test, so a product that is both off-shelf and at zero stock
            // shows the stock-empty text.
            hintTv.setText(CommonUtils.getString(R.string.product_stock_empty_hint));
        }
    }

    /**
     * 收藏 or 取消收藏
     *
     * @return true:表示收藏 false:未收藏
     */
    public boolean isCollected() {
        return collectTv.isSelected();
    }

    /**
     * 设置购物车数量
     *
     * @param num 数量
     */
    public void setCartNum(int num) {
        // Counts above 99 show as 99 with a trailing plus. For example, 150 shows "99+" and 99 shows "99".
        StringBuilder sb = new StringBuilder(String.valueOf(Math.min(num, 99)));
        if (num > 99) {
            sb.append("+");
        }
        // Zero or negative counts hide the badge with INVISIBLE, which keeps its layout space.
        cartNumTv.setVisibility(num > 0 ? VISIBLE : INVISIBLE);
        cartNumTv.setText(sb.toString());
    }

    public void setCollect(boolean select) {
        collectTv.setSelected(select);
    }

    @LimitClick
    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around call with this view, the clicked view
        // and a join point built from clickJoinPoint.
        LimitClickAspect.aspectOf().aroundLimitClick(new ProductBottomBarCommand(
                new Object[]{this, v, Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
    }

    /** The body of onClick, run by the click guard. */
    public static void handleClick(ProductBottomBarView bar, View v) {
        bar.dispatchClick(v);
    }

    /**
     * The favorite area is not handled here because setData gives it its own listener.
     */
    public final void dispatchClick(View v) {

        int id = v.getId();

        if (id == R.id.product_customer_service_fl) {              // 客服
            CommonUtils.openCustomerService();

        } else if (id == R.id.product_cart_fl) {                   // 购物车
            BridgeCall.Builder builder = BridgeCall.newBuilder("PRODUCT");
            builder.call.action = "NAVIGATE_CART";
            builder.build().invoke();

        } else if (id == R.id.product_add_to_cart_btn) {           // 加入购物车
            // Opens the dialog that setData bound to the product, so this assumes setData has run;
            // it always has when the button has a listener.
            skuDialog.dialog.show();

        }
    }

    /**
     * 底部栏点击监听
     */
    public interface OnViewClickListener {

    }
}
