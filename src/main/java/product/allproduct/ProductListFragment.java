/*
 * Lists products in a two-column grid with paging taken from ListPageFragment. loadData sends the
 * page index, the argument values and the current filter to ProductDetailPresenter, and the
 * observer in initData puts each returned list into the grid delegate. reloadWithFilter stores a
 * new filter and starts again from page 1; tapping a product opens its detail page by id.
 */
package product.allproduct;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.util.CommonUtils;
import app.ui.adapter.BaseListAdapter;
import app.ui.decoration.SpaceItemDecoration;
import app.frame.viewmodel.event.EventFactory;
import app.aspect.LimitClick;
import app.page.ListPageFragment;
import app.ui.state.StateViewFactory;
import app.product.delegate.ProductEmptyStateView;
import app.product.delegate.ProductListDelegate;
import app.presenter.ProductDetailPresenter;

import com.nortenix.frame.entity.Product;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * 商品列表页
 * <p>
 * {@link ProductListFragment} 在 {@link ListPageFragment} 类已实现了分页加载
 */
public class ProductListFragment extends ListPageFragment<ProductDetailPresenter>
        implements BaseListAdapter.ClickCallback<Product> {

    public String param2;
    public String param1;
    public String filterKey;
    public String filterValue;
    public ProductListDelegate productListDelegate = new ProductListDelegate();


    @Override
    public void initViewModel(Bundle arguments) {
        super.initViewModel(arguments);
        // The first page is requested as soon as the view model exists.
        onRetry();
    }

    @Override
    public void initView() {
        super.initView();
        this.recyclerLayout.addItemDecoration(new SpaceItemDecoration(CommonUtils.dp2px(10.0F)));
        // Two columns with 10 dp spacing between the cells.
        this.recyclerLayout.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.recyclerLayout.setAdapter(this.productListDelegate);
    }

    @Override
    public StateViewFactory createStateCallback() {
        return new ProductEmptyStateView();
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Missing keys give null; newInstance writes only KEY_PARAM_2, so param1 stays null for
        // fragments made through it.
        this.param1 = arguments.getString("KEY_PARAM_1", null);
        this.param2 = arguments.getString("KEY_PARAM_2", null);
    }

    /**
     * The filter fields are read on every page, so later pages keep the filter set by
     * reloadWithFilter.
     */
    @Override
    public void loadData(boolean refreshMode, int pageIndex) {
        ((ProductDetailPresenter) this.viewModel).loadProducts(pageIndex, this.param1, this.filterKey, this.filterValue, null, this.param2);
    }

    public static ProductListFragment newInstance(String param2) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PARAM_2", param2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @LimitClick
    @Override
    public void onItemClick(View v, Product item, int position) {
        openProductDetail(item);
    }

    @Override
    public void initData() {
        super.initData();
        // The fragment is the click callback, so a tap goes to onItemClick and opens the detail
        // page for that product's id.
        this.productListDelegate.clickListener = this;
        ((ProductDetailPresenter) this.viewModel).getEventLiveData().observe(this, new Observer<EventFactory>() {
            @Override
            public void onChanged(EventFactory o) {
                EventFactory eventFactory = (EventFactory) o;
                List<Product> products = (List<Product>) eventFactory.getData();
                // Each event replaces the delegate's list with the one the presenter sent.
                productListDelegate.items = products;
                productListDelegate.notifyDataSetChanged();
            }
        });
    }

    /**
     * 打开商品详情
     *
     * @param item 商品实体
     */
    private static void openProductDetail(Product item) {
        CommonUtils.openProductDetail(item.id);
    }

    public void reloadWithFilter(String filterKey, String filterValue) {
        // The page index goes back to 1 and refreshMode is passed as false, so the new filter
        // applies from the first page.
        this.pageIndex = 1;
        this.filterKey = filterKey;
        this.filterValue = filterValue;
        loadData(false, this.pageIndex);
    }
}
