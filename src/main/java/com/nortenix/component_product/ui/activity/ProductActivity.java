/*
 * Shows one product's detail page as a single RecyclerView made of nine stacked sections, with a
 * title bar that fades in on scroll and a bottom action bar. initView finds the views and builds
 * the transparent title bar. init reads the product id from the navigation parameters, builds the
 * section delegates, hands them to VLayoutHelper and asks the view model for data. initListener
 * wires up scrolling, the bottom bar and the view model's event stream, and each event's code
 * decides which parts of the page are refreshed. Taps on the evaluation header are passed through
 * LimitClickAspect.
 */
package com.nortenix.component_product.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.ProductDetail;
import com.nortenix.component_product.entity.ProductDetailAndFavoriteProducts;
import com.nortenix.component_product.entity.ProductEvaluate;
import com.nortenix.component_product.widget.ProductBottomBarView;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.frame.entity.Product;

import app.product2.GuessProductsDelegate;
import app.product2.GuessProductsTitleDelegate;
import app.aspect.LimitClick;
import app.ui.adapter2.SimpleMultiTypeAdapter;
import app.ui.adapter2.VLayoutHelper;
import app.ui.navbar.DefaultNavigationBar;
import app.cache.StatusBarUtil;
import app.frame.viewmodel.event.EventFactory;
import app.product.delegate.AfterSaleDelegate;
import app.product.delegate.ProductBannerTitleDelegate;
import app.product.delegate.ProductEvaluateDelegateAdapter;
import app.product.delegate.ProductEvaluateTitleDelegate;
import app.product.delegate.ProductGraphicDetailDelegate;
import app.product.delegate.ProductParamsDelegate;
import app.product.delegate.ProductPictureDelegate;
import app.product.ui.listener.ProductBackListener;
import app.presenter.ProductDetailPresenter;
import app.aspect.LimitClickAspect;
import app.component.bridge.core.call.BridgeCall;
import app.product.ui.listener.EvaluateTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.LinkedList;
import java.util.List;

/**
 * 商品详情
 */
public class ProductActivity extends AppActivity<ProductDetailPresenter> implements SimpleMultiTypeAdapter.OnItemClickListener<ProductEvaluate> {

    /**
     * Read from the navigation parameter CC_NULL_KEY and may be null if the caller passed none;
     * requestData hands it unchanged to loadProductDetail.
     */
    public String productId;

    public DefaultNavigationBar titleBar;
    public RecyclerView recyclerView;
    public ProductBottomBarView bottomBar;
    /**
     * The VLayoutHelper built in init; the scroll listener reads the offset from its layoutManager
     * to work out the title bar's opacity.
     */
    public VLayoutHelper delegateAdapter;
    public ProductBannerTitleDelegate detailAdapter;
    public ProductEvaluateTitleDelegate evaluateHeaderAdapter;
    public ProductEvaluateDelegateAdapter evaluateListAdapter;
    public ProductGraphicDetailDelegate specAdapter;
    public ProductPictureDelegate contentAdapter;
    public ProductParamsDelegate priceAdapter;
    public AfterSaleDelegate shippingAdapter;
    public GuessProductsTitleDelegate recommendAdapter;
    public GuessProductsDelegate productListAdapter;
    public FrameLayout frameLayout;

    @Override
    public int getLayoutId() {
        return R.layout.product_activity_product;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Must be set before requestData at the end of this method, which sends it to the view
        // model.
        productId = BridgeCall.getNavigateParam(this, "CC_NULL_KEY", null);
        detailAdapter = new ProductBannerTitleDelegate();
        evaluateHeaderAdapter = new ProductEvaluateTitleDelegate();
        evaluateListAdapter = new ProductEvaluateDelegateAdapter();
        specAdapter = new ProductGraphicDetailDelegate();
        contentAdapter = new ProductPictureDelegate();
        priceAdapter = new ProductParamsDelegate();
        shippingAdapter = new AfterSaleDelegate();
        recommendAdapter = new GuessProductsTitleDelegate();
        productListAdapter = new GuessProductsDelegate();

        // The sections are handed to VLayoutHelper in this order.
        List adapters = new LinkedList<>();
        adapters.add(detailAdapter);
        adapters.add(evaluateHeaderAdapter);
        adapters.add(evaluateListAdapter);
        adapters.add(specAdapter);
        adapters.add(contentAdapter);
        adapters.add(priceAdapter);
        adapters.add(shippingAdapter);
        adapters.add(recommendAdapter);
        adapters.add(productListAdapter);

        // Needs recyclerView, which only initView assigns, so initView must have run before this
        // method.
        VLayoutHelper helper = new VLayoutHelper(this, recyclerView, false, null, adapters);
        helper.setup();
        delegateAdapter = helper;
        // Called only after every delegate exists, because the observer in initListener writes the
        // results straight into them.
        requestData();
    }

    @Override
    public void initListener() {
        // Routes taps on the evaluation header to this activity's onClick(View, ProductEvaluate,
        // int).
        evaluateHeaderAdapter.itemClickListener = this;
        // 滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 获取当前滚动越出距离
                int top = delegateAdapter.layoutManager.getOffsetToStart();
                // 根据距离来判断透明度 当top=titleBarHeight时表示完全不透明
                int titleBarHeight = titleBar.getHeight();
                // The height is 0 until the bar has been laid out; returning here also keeps the
                // division below from using a zero divisor.
                if (titleBarHeight == 0) {
                    return;
                }
                if (top >= 0 && top <= titleBarHeight) {
                    // Alpha grows linearly with the offset while RGB stays white: with a 200px bar
                    // and top = 50, alpha = 50 / 200 * 255 = 63.75, cast to 63, so the bar is
                    // about a quarter opaque.
                    int color = Color.argb((int) ((float) top / titleBarHeight * 255.0F), 255, 255, 255);
                    titleBar.container.setBackgroundColor(color);
                }
                // Past the bar's height the background is pinned to opaque white; a negative top
                // matches neither branch and leaves the colour as it was.
                if (top > titleBarHeight) {
                    titleBar.container.setBackgroundColor(Color.WHITE);
                }
            }
        });


        bottomBar.setOnViewClickListener(new ProductActivityCallback(this));

        // 监听数据改变事件
        viewModel.getEvents().observe(this, new Observer<EventFactory>() {
            @Override
            public void onChanged(EventFactory event) {
                switch (event.code) {
                    case "RESULT_CODE_PRODUCT_INFO":
                        // The cast relies on events with this code carrying a
                        // ProductDetailAndFavoriteProducts; its detail, evaluation list and
                        // recommended products are then fanned out to the sections and the bottom
                        // bar.
                        ProductDetailAndFavoriteProducts productDetailAndFavoriteProducts = (ProductDetailAndFavoriteProducts) event.getData();
                        ProductDetail detail = productDetailAndFavoriteProducts.productDetail;
                        List<ProductEvaluate> evaluates = productDetailAndFavoriteProducts.productEvaluateList;
                        List<Product> products = productDetailAndFavoriteProducts.productList;

                        bottomBar.setData(detail);
                        detailAdapter.setSingleItem(detail);
                        specAdapter.bindDetail(detail);
                        contentAdapter.parseImages(detail.content);
                        priceAdapter.bindParameters(detail);
                        shippingAdapter.setSingleItem(detail);
                        evaluateHeaderAdapter.setEvaluates(evaluates);
                        // The evaluation list and recommendation list delegates have their items
                        // assigned directly, so each one is redrawn by an explicit
                        // notifyDataSetChanged.
                        evaluateListAdapter.items = evaluates;
                        evaluateListAdapter.notifyDataSetChanged();
                        recommendAdapter.setProducts(products);
                        productListAdapter.items = products;
                        productListAdapter.notifyDataSetChanged();
                        break;

                    case "RESULT_CODE_GET_CART_COUNT":
                        // The payload is the cart count, unboxed from Integer.
                        bottomBar.setCartNum((Integer) event.getData());
                        break;

                    case "RESULT_CODE_COLLECT_PRODUCT":
                        // This event carries no new state to read, so the bar's own collected flag
                        // is inverted; each such event counts as exactly one toggle.
                        bottomBar.setCollect(!bottomBar.isCollected());
                        break;
                }
            }
        });

    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.product_rv);
        frameLayout = findViewById(R.id.product_fl);
        bottomBar = findViewById(R.id.product_bottom_bar);

        // 标题栏适配
        DefaultNavigationBar.DefaultNavigationBarBuilder builder = new DefaultNavigationBar.DefaultNavigationBarBuilder(this, frameLayout, 1);
        builder.addLeftIcon(R.drawable.ic_white_left_arrow);
        builder.leftListener = new ProductBackListener(this);
        // 默认透明
        builder.backgroundColor = 0;
        // 沉浸式状态栏
        builder.setStatusBarColor(Color.TRANSPARENT);
        // Kept in a field because the scroll listener repaints its container.
        titleBar = new DefaultNavigationBar(builder);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkMode(this);
    }

    @Override
    public void requestData() {
        // Neither call returns data; results arrive only through the event observer registered in
        // initListener.
        viewModel.loadProductDetail(productId);
        viewModel.loadCartCount();
    }

    /**
     * 点击，查看全部评价
     */
    @LimitClick
    @Override
    public void onClick(View v, ProductEvaluate productEvaluate, int position) {
        // Builds a join point for this call from clickJoinPoint, this activity and the arguments,
        // with position boxed to an object.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, new Object[]{v, productEvaluate, Conversions.intObject(position)});
        // The call and its join point are packed into an EvaluateTask and handed to
        // LimitClickAspect's around advice, which runs it; this method does nothing else.
        LimitClickAspect.aspectOf().aroundLimitClick(new EvaluateTask(
                new Object[]{this, v, productEvaluate, Conversions.intObject(position), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static description of onClick's execution, created once in the static block and shared by
     * every onClick call.
     */
    public static final JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("ProductActivity.java", ProductActivity.class);
        // The signature strings must match onClick's parameter types and names (View,
        // ProductEvaluate, int) and its void return type.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_product.ui.activity.ProductActivity",
                "android.view.View:com.nortenix.component_product.entity.ProductEvaluate:int", "v:productEvaluate:position", "", "void"), 0);
    }

    /**
     * Asks the PRODUCT bridge component to run NAVIGATE_PRODUCT_EVALUATE, passing the evaluation's
     * goodsId under CC_NULL_KEY, the same key ProductEvaluateActivity reads its goodsId from.
     */
    public static final void navigateProductEvaluate(ProductEvaluate productEvaluate) {
        String goodsId = productEvaluate.goodsId;
        BridgeCall.Builder builder = BridgeCall.newBuilder("PRODUCT");
        BridgeCall call = builder.call;
        call.action = "NAVIGATE_PRODUCT_EVALUATE";
        call.params.put("CC_NULL_KEY", goodsId);
        builder.build().invoke();
    }

    /**
     * 底部栏点击监听：收藏经它找到商品详情页
     */
    public static class ProductActivityCallback implements ProductBottomBarView.OnViewClickListener {
        public final ProductActivity activity;

        public ProductActivityCallback(ProductActivity activity) {
            this.activity = activity;
        }
    }

}
