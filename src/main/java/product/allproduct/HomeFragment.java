/*
 * Builds the home page: a shop header delegate, shop decoration modules chosen by type, and
 * guess-you-like products, all in one pull-to-refresh list. onRetry asks the HomePresenter to
 * load, and the observer in initData takes the combined home and product payload, caches the shop
 * id, name and logo, fills the header and the navigation bar, then rebuilds the module adapters.
 * The adapters list is kept across loads so each new result replaces the old modules instead of
 * adding to them. A scroll listener fades the overlay navigation bar in as the header scrolls
 * away.
 */
package product.allproduct;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.frame.viewmodel.event.EventFactory;
import app.cache.MmkvStore;
import app.cache.StatusBarUtil;
import app.page.BasePageFragment;
import app.product2.GuessProductsDelegate;
import app.product2.GuessProductsTitleDelegate;
import app.ui.LoginCache;
import app.ui.adapter2.SimpleMultiTypeAdapter;
import app.ui.adapter2.VLayoutHelper;
import app.product.delegate.HomeBannerDelegateAdapter;
import app.product.delegate.HomeMenuDelegateAdapter;
import app.product.delegate.HomeNavigationBarDelegate;
import app.product.delegate.HomeWidgetOneDelegate;
import app.product.delegate.HomeWidgetTwoDelegate;
import app.presenter.HomePresenter;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.HomeInfo;
import com.nortenix.component_product.entity.HomeInfoAndFavoriteProducts;
import com.nortenix.component_product.widget.HomeNavigationBar;
import com.nortenix.frame.entity.Product;
import com.nortenix.frame.widget.refresh.RefreshRecyclerLayout;

import androidx.lifecycle.Observer;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BasePageFragment<HomePresenter> {

    /**
     * 导航栏
     */
    public HomeNavigationBar navigationBar;
    /**
     * 视图(下拉刷新)
     */
    public RefreshRecyclerLayout refreshLayout;
    /**
     * 头布局
     */
    public HomeNavigationBarDelegate navigationBarDelegate;
    /**
     * 布局工具类
     */
    public VLayoutHelper layoutHelper;

    /**
     * 头布局的高度
     */
    public int headerHeight;
    /**
     * 发现-猜你喜欢-标题
     */
    public GuessProductsTitleDelegate guessTitleDelegate = new GuessProductsTitleDelegate();
    /**
     * 发现-猜你喜欢-项目
     */
    public GuessProductsDelegate guessProductsDelegate = new GuessProductsDelegate();

    /**
     * 当前已添加的 装修模块与推荐区域 的适配器
     */
    public List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    @Override
    public void initViewModel(Bundle arguments) {
        super.initViewModel(arguments);
        // Loading starts here, before initData has registered the observer that handles the
        // result.
        onRetry();
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_fragment_home;
    }

    @Override
    public void initView() {
        this.navigationBar = getView().findViewById(R.id.home_navigation_bar);
        this.refreshLayout = getView().findViewById(R.id.home_rrl);
        // This delegate is the only item at setup, so it sits at position 0 and its view gives the
        // header height in the scroll listener.
        this.navigationBarDelegate = new HomeNavigationBarDelegate(getContext());
        List delegates = new LinkedList<>();
        delegates.add(this.navigationBarDelegate);
        VLayoutHelper helper = new VLayoutHelper(getContext(), this.refreshLayout.getRecyclerView(), false, null, delegates);
        helper.setup();
        // The helper is kept because its layoutManager, adapter and items are used later by the
        // scroll listener and the reload code.
        this.layoutHelper = helper;
        StatusBarUtil.setTranslucentStatus(getActivity());
    }

    @Override
    public void showNormalStatus() {
        super.showNormalStatus();
        // Showing the normal status also stops the pull-to-refresh indicator.
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onRetry() {
        ((HomePresenter) this.viewModel).loadHome();
    }

    @Override
    public void initData() {
        this.refreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: header 300 px and navigation bar 100 px give offset 200; a scroll
                // offset of 50 sets alpha 0.25, and anything past 200 sets alpha 1.
                int offsetY = layoutHelper.layoutManager.getOffsetToStart();
                // Zero means not yet measured; the height is read once from the view at position 0
                // and then reused.
                if (headerHeight == 0) {
                    headerHeight = layoutHelper.layoutManager.findViewByPosition(0).getHeight();
                }
                int offset = headerHeight - navigationBar.getHeight();
                // At the very top the bar is both transparent and INVISIBLE, so it does not cover
                // the header.
                if (offsetY == 0) {
                    navigationBar.setAlpha(0);
                    navigationBar.setVisibility(View.INVISIBLE);
                } else if (offsetY <= offset) {
                    double scale = ((double) offsetY) / (offset * 1.0);
                    navigationBar.setAlpha((float) scale);
                    navigationBar.setVisibility(View.VISIBLE);
                } else if (offsetY > offset) {
                    navigationBar.setAlpha(1f);
                    navigationBar.setVisibility(View.VISIBLE);
                }
            }
        });
        this.refreshLayout.setOnRequestDataListener(new RefreshRecyclerLayout.OnRequestDataListener() {
            @Override
            public void onRequestData(boolean refreshMode, int offset) {
                onRetry();
            }
        });
        ((HomePresenter) this.viewModel).getEventLiveData().observe(this, new Observer<EventFactory>() {
            @Override
            public void onChanged(EventFactory o) {
                // There is no check of the event code; every event is treated as carrying a
                // HomeInfoAndFavoriteProducts.
                HomeInfoAndFavoriteProducts homeInfoAndFavoriteProducts = (HomeInfoAndFavoriteProducts) ((EventFactory) o).getData();
                HomeInfo h = homeInfoAndFavoriteProducts.homeInfo;
                // Shop info is cached before rendering, on every load.
                cacheShopInfo(h);
                List<Product> products = homeInfoAndFavoriteProducts.productList;
                // 导航栏
                navigationBar.setData(h.shopResult);
                // 商铺布局
                navigationBarDelegate.setSingleItem(h.shopResult);
                // 选款区域 - 标题
                guessTitleDelegate.setProducts(products);
                // 选款区域 - 具体项目
                guessProductsDelegate.items = products;
                guessProductsDelegate.notifyDataSetChanged();

                List<HomeInfo.ShopDecorateResultsBean> shopDecorateResults = h.shopDecorateResults;
                // 移除上一次添加的适配器
                if (adapters.size() > 0) {
                    // On a reload the helper's own item list is set back on the composite adapter
                    // and the old module adapters are dropped, so modules from the last result are
                    // not stacked with the new ones.
                    layoutHelper.adapter.setAdapters(layoutHelper.items);
                    adapters.clear();
                }
                // Modules whose type createAdapter does not know give null and are skipped, so the
                // rest of the page still shows.
                for (HomeInfo.ShopDecorateResultsBean bean : shopDecorateResults) {
                    SimpleMultiTypeAdapter adapter = createAdapter(bean);
                    if (adapter != null) {
                        adapters.add(adapter);
                    }
                }
                // The guess title and grid are always added after the decoration modules, so they
                // end the page.
                adapters.add(guessTitleDelegate);
                adapters.add(guessProductsDelegate);
                layoutHelper.setItems(adapters);
            }
        });
    }

    /**
     * 缓存 商铺信息
     *
     * @param h 网络请求 首页的响应实体
     */
    public final void cacheShopInfo(HomeInfo h) {
        // The seller id goes to LoginCache, and the name and logo are stored under SHOP_NAME and
        // SHOP_LOGO in the shared MMKV store.
        LoginCache.saveShopId(h.shopResult.sellerId);
        String shopName = h.shopResult.name;
        MmkvStore.getInstance().store.putString("SHOP_NAME", shopName);
        String shopLogo = h.shopResult.logo;
        MmkvStore.getInstance().store.putString("SHOP_LOGO", shopLogo);
    }

    /**
     * 创建适配器
     *
     * @param bean 首页 逻辑分块 模块
     * @return 根据模块类型 返回适配器, 未知类型返回 {@code null}
     */
    private SimpleMultiTypeAdapter createAdapter(HomeInfo.ShopDecorateResultsBean bean) {
        SimpleMultiTypeAdapter adapter;
        // banner gets the whole bean plus the page lifecycle; goods_one, menu and goods_two take
        // bean.content as their items.
        switch (bean.type) {
            case "banner": {
                adapter = new HomeBannerDelegateAdapter(getLifecycle());
                ((HomeBannerDelegateAdapter) adapter).setSingleItem(bean);
                break;
            }
            case "goods_one": {
                adapter = new HomeWidgetOneDelegate();
                ((HomeWidgetOneDelegate) adapter).items = bean.content;
                ((HomeWidgetOneDelegate) adapter).notifyDataSetChanged();
                break;
            }
            case "menu": {
                adapter = new HomeMenuDelegateAdapter();
                ((HomeMenuDelegateAdapter) adapter).items = bean.content;
                ((HomeMenuDelegateAdapter) adapter).notifyDataSetChanged();
                break;
            }
            case "goods_two": {
                adapter = new HomeWidgetTwoDelegate();
                ((HomeWidgetTwoDelegate) adapter).items = bean.content;
                ((HomeWidgetTwoDelegate) adapter).notifyDataSetChanged();
                break;
            }
            default: {
                // null tells initData to skip this module.
                adapter = null;
            }
        }
        return adapter;
    }
}
