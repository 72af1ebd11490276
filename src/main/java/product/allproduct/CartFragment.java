/*
 * Shows the shopping cart with a pull-to-refresh list made of four sections: cart rows, an
 * empty-cart placeholder, and a guess-you-like title and product grid. onRetry asks the
 * CartPresenter for the cart and the favorite products, and the observer registered in initData
 * fills the sections from the events it sends back. Whenever cart rows arrive, refreshCartState
 * sets the bottom bar, the manage button and the placeholder from whether the cart is empty.
 * Manage mode is a flag on the fragment; toggleManageMode keeps the navigation text and the bottom
 * bar in step with it.
 */
package product.allproduct;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.CommonUtils;
import app.frame.viewmodel.event.EventFactory;
import app.page.BasePageFragment;
import app.product2.GuessProductsDelegate;
import app.product2.GuessProductsTitleDelegate;
import app.ui.adapter2.SimpleMultiTypeAdapter;
import app.ui.adapter2.VLayoutHelper;
import app.ui.navbar.BaseNavigationBar;
import app.ui.navbar.DefaultNavigationBar;
import app.product.delegate.CartAdapter;
import app.product.delegate.EmptyCartDelegate;
import app.presenter.CartPresenter;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.CartInfo;
import com.nortenix.component_product.widget.CartBottomBar;
import com.nortenix.core.util.HandlerUtil;
import com.nortenix.frame.entity.Product;
import com.nortenix.frame.widget.refresh.RefreshRecyclerLayout;

import androidx.lifecycle.Observer;

import java.util.LinkedList;
import java.util.List;

/**
 * 购物车页
 */
public class CartFragment extends BasePageFragment<CartPresenter> {

    /**
     * 导航栏
     */
    public DefaultNavigationBar navigationBar;
    /**
     * 根容器
     */
    public LinearLayout cartContainer;
    /**
     * 购物车视图(下拉刷新)
     */
    public RefreshRecyclerLayout refreshLayout;
    /**
     * 购物车项目的 适配器
     */
    public CartAdapter cartAdapter = new CartAdapter();
    /**
     * 购物车为空时 显示的布局
     */
    public EmptyCartDelegate emptyCartDelegate = new EmptyCartDelegate();
    /**
     * 发现-猜你喜欢-标题
     */
    public GuessProductsTitleDelegate guessTitleDelegate = new GuessProductsTitleDelegate();
    /**
     * 发现-猜你喜欢-项目
     */
    public GuessProductsDelegate guessProductsDelegate = new GuessProductsDelegate();
    /**
     * 购物车-底部的栏目
     */
    public CartBottomBar bottomBar;

    /**
     * 管理按钮的默认显示状态, {@code true} 表示显示; {@code false} 表示隐藏
     */
    public boolean manageVisible = false;

    /**
     * 宿主Activity
     */
    public Activity hostActivity;

    /**
     * 处理UI线程的工具类
     */
    public HandlerUtil handlerUtil;

    /**
     * Fragment 已添加到 Activity 中, 保存 Activity 引用
     *
     * @param context 宿主上下文
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept only when the context is an Activity; for any other context
        // hostActivity stays null.
        if (context instanceof Activity) {
            this.hostActivity = (Activity) context;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_fragment_cart;
    }

    @Override
    public void initView() {
        // The views come from getView(), so the layout must already be inflated; initViewModel
        // later reads refreshLayout from here, so initView has to run before it.
        this.cartContainer = getView().findViewById(R.id.cart_ll);
        this.refreshLayout = getView().findViewById(R.id.cart_rrl);
        this.bottomBar = getView().findViewById(R.id.cart_bottom_bar);
        this.refreshLayout.setRecyclerViewPadding(10, 10, 10, 10);
        DefaultNavigationBar.DefaultNavigationBarBuilder builder = new DefaultNavigationBar.DefaultNavigationBarBuilder(getActivity(), this.cartContainer);
        builder.setTitleRes(R.string.cart);
        builder.addLeftIcon(R.drawable.ic_black_left_arrow);
        // This text item is the first right view, which is index 0 for the manage visibility
        // check, setRightItemVisibility(0, ...) and getRightTextView(0).
        builder.addRightText(R.string.manage, 16.0F, CommonUtils.getColor(R.color.color_707C96), 20.0F, 20.0F);
        builder.leftListener = new BackClickListener(this);
        builder.setRightItemClickListener(new CategoryItemClickListener(this));
        // Colour 0 is a fully transparent ARGB value, so the bar and status bar show the page
        // behind them.
        builder.backgroundColor = 0;
        builder.setStatusBarColor(0);
        builder.setDarkStatusIcon();
        this.navigationBar = new DefaultNavigationBar(builder);
        // 按参数 显示或隐藏 第一个右侧按钮
        BaseNavigationBar bar = this.navigationBar;
        // INVISIBLE keeps the button's space in the bar. Once cart data arrives, refreshCartState
        // sets this same button from cart emptiness alone.
        int visibility = this.manageVisible ? View.VISIBLE : View.INVISIBLE;
        // The guard avoids an index error when the builder added no right views.
        if (((DefaultNavigationBar.DefaultNavigationBarBuilder) bar.config).rightViews.size() > 0) {
            ((DefaultNavigationBar.DefaultNavigationBarBuilder) bar.config).rightViews.get(0).setVisibility(visibility);
        }
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // A missing key keeps the current value, false by default; the key must match the one
        // newInstance writes.
        this.manageVisible = arguments.getBoolean("KEY_PARAM_1", this.manageVisible);
    }

    /**
     * 创建该 Fragment
     *
     * @param manageVisible 是否显示 管理按钮
     * @return Fragment 实例
     */
    public static CartFragment newInstance(boolean manageVisible) {
        CartFragment fragment = new CartFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_PARAM_1", manageVisible);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViewModel(Bundle arguments) {
        super.initViewModel(arguments);
        this.handlerUtil = new HandlerUtil(getLifecycle());
        // The delegates are handed to VLayoutHelper in this order: cart rows, empty placeholder,
        // guess title, guess grid. The fragment keeps its own references so it can fill each
        // delegate later.
        List adapters = new LinkedList<>();
        adapters.add(this.cartAdapter);
        adapters.add(this.emptyCartDelegate);
        adapters.add(this.guessTitleDelegate);
        adapters.add(this.guessProductsDelegate);
        new VLayoutHelper(getContext(), this.refreshLayout.getRecyclerView(), false, null, adapters).setup();
    }

    @Override
    public void initData() {
        // refreshMode and offset are ignored, so every pull reloads the whole cart and the
        // favorites through onRetry and nothing is paged.
        this.refreshLayout.setOnRequestDataListener(new RefreshRecyclerLayout.OnRequestDataListener() {
            @Override
            public void onRequestData(boolean refreshMode, int offset) {
                onRetry();
            }
        });
        this.cartAdapter.itemClickListener = new SimpleMultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, Object o, int position) {
                CartInfo.ItemsBean item = (CartInfo.ItemsBean) o;
                // Clicks are told apart by the id of the child view. The row position goes to the
                // presenter so it can act on that row, while the checkbox branch only recomputes
                // the bottom bar from the current items.
                int viewId = view.getId();
                if (viewId == R.id.item_cart_product_move_to_collection_tv) {
                    //加入收藏夹
                    ((CartPresenter) viewModel).moveToFavorite(item.goodsId, item.cartItemId, position);
                } else if (viewId == R.id.item_cart_product_delete_tv) {
                    // 删除购物车项目
                    ((CartPresenter) viewModel).deleteItem(item.cartItemId, position);
                } else if (viewId == R.id.item_cart_product_cb) {
                    // 选中或取消选中 购物车项目
                    bottomBar.setData(cartAdapter.items);
                }
            }
        };
        // The row listener and the bottom bar listener both get this fragment so their callbacks
        // can reach its state.
        this.cartAdapter.listener = new CartFragmentInner(this);
        this.bottomBar.setOnBottomBarClickListener(new CartActivityListener(this));
        ((CartPresenter) this.viewModel).getEventLiveData().observe(this, new Observer<EventFactory>() {
            @Override
            public void onChanged(EventFactory o) {
                EventFactory eventFactory = (EventFactory) o;
                // 初始化 购物车布局
                switch (eventFactory.code) {
                    case "RESULT_CODE_CART_INFO": {
                        CartInfo cartInfo = (CartInfo) eventFactory.getData();
                        cartAdapter.updateItems(cartInfo.items);
                        refreshCartState(CartFragment.this);
                        break;
                    }
                    case "RESULT_CODE_CART_ITEMS": {
                        List<CartInfo.ItemsBean> items = (List<CartInfo.ItemsBean>) eventFactory.getData();
                        cartAdapter.updateItems(items);
                        refreshCartState(CartFragment.this);
                        break;
                    }
                    case "RESULT_CODE_GET_FAVORITE_PRODUCTS": {
                        // 初始化 「选款」区域布局
                        List<Product> products = (List<Product>) eventFactory.getData();
                        // The title and the grid get the same product list, so both reflect one
                        // favorites result.
                        guessTitleDelegate.setProducts(products);
                        guessProductsDelegate.items = products;
                        guessProductsDelegate.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
    }

    /**
     * 刷新页面, 整理管理按钮、空白布局、底部选中区域的显示状态
     *
     * @param fragment 当前 {@link CartFragment} 对象
     */
    public static void refreshCartState(CartFragment fragment) {
        // While items is null, nothing changes, so the views keep the state initView gave them
        // until the first cart event.
        if (fragment.cartAdapter.items != null) {
            // 购物车项目数量是否为 0
            boolean cartIsEmpty = fragment.cartAdapter.items.size() == 0;
            // A cart emptied while managing leaves manage mode, so goods added later can be settled.
            if (cartIsEmpty && fragment.inManageMode) {
                fragment.toggleManageMode();
            }
            // For 0 items, the bottom bar is GONE, the manage button is INVISIBLE and the
            // placeholder is shown; for 3 items, all three are reversed. Manage mode is left first
            // so the bar is reset before it hides.
            fragment.bottomBar.setVisibility(cartIsEmpty ? View.GONE : View.VISIBLE);
            fragment.navigationBar.setRightItemVisibility(0, cartIsEmpty ? View.INVISIBLE : View.VISIBLE);
            fragment.emptyCartDelegate.showEmpty = cartIsEmpty;
            fragment.emptyCartDelegate.notifyDataSetChanged();
            // The bottom bar is fed the current items on every refresh, so its totals follow each
            // cart change.
            fragment.bottomBar.setData(fragment.cartAdapter.items);
        }
    }

    /**
     * 是否处于管理状态
     */
    public boolean inManageMode = false;

    /**
     * 切换管理状态
     */
    public final void toggleManageMode() {
        // Each call flips the flag: the text becomes finish while managing and manage otherwise,
        // and the bottom bar gets the same flag so its buttons change together. The null check
        // covers a bar with no right text view.
        this.inManageMode = !this.inManageMode;
        //设置 导航栏 右侧文本
        String text = CommonUtils.getString(this.inManageMode ? R.string.finish : R.string.manage);
        TextView rightText = this.navigationBar.getRightTextView(0);
        if (rightText != null) {
            rightText.setText(text);
        }
        this.bottomBar.setManageMode(this.inManageMode);
    }

    /**
     * The two requests are independent and their results come back as separate events to the
     * initData observer; this runs on resume, when the fragment is shown again and on
     * pull-to-refresh.
     */
    @Override
    public void onRetry() {
        ((CartPresenter) this.viewModel).refreshCart();
        ((CartPresenter) this.viewModel).loadFavoriteProducts();
    }

    @Override
    public void finishRefresh() {
        this.refreshLayout.finishRefresh();
    }

    /**
     * 监听当前Fragment 是否隐藏
     *
     * @param hidden 当前 Fragment 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change back to shown reloads; becoming hidden does nothing beyond the base
        // class.
        if (!hidden) {
            // 隐藏后, 再次展示时, 刷新购物车数据
            onRetry();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart is reloaded on every resume, so changes made on other pages appear when the
        // user returns.
        onRetry();
    }

    /**
     * 底部栏点击监听：结算、移入收藏、删除、全选都经此找到购物车页
     */
    public static class CartActivityListener implements CartBottomBar.OnBottomBarClickListener {
        /**
         * The fragment reference lets the bottom bar actions reach the cart page.
         */
        public final CartFragment fragment;

        public CartActivityListener(CartFragment fragment) {
            this.fragment = fragment;
        }
    }

}
