/*
 * Builds the member home page as one recycler list made of three delegates, in order: a header
 * with login info and order counts, a title row for liked products, and the liked product grid.
 * Favorites are requested once when the view model is set up. Login info and order counts are
 * refreshed on every resume. Both results arrive on the view model's event live data, and initData
 * routes each one to its delegate by the event code.
 */
package app.mine.coupon;

import android.os.Bundle;

import com.nortenix.component_my.R;
import com.nortenix.component_my.entity.OrdersNumber;
import com.nortenix.frame.widget.refresh.RefreshRecyclerLayout;

import app.frame.viewmodel.event.EventFactory;
import app.mine.viewmodel.MemberSummaryViewModel;
import app.my.adapter.MyHeaderDelegateAdapter;
import app.page.BasePageFragment;
import app.product2.GuessProductsDelegate;
import app.product2.GuessProductsTitleDelegate;
import app.ui.LoginCache;
import app.ui.adapter2.VLayoutHelper;

import java.util.LinkedList;
import java.util.List;

/**
 * 我的界面
 */
@SuppressWarnings("all")
public class MyFragment extends BasePageFragment<MemberSummaryViewModel> {

    /**
     * Header delegate; holds the cached login info and the ordersNumber counts shown at the top.
     */
    public MyHeaderDelegateAdapter ordersNumberAdapter = new MyHeaderDelegateAdapter();
    /**
     * Title delegate for the liked products, fed the same list as productAdapter.
     */
    public GuessProductsTitleDelegate favoriteAdapter = new GuessProductsTitleDelegate();
    public GuessProductsDelegate productAdapter = new GuessProductsDelegate();

    public RefreshRecyclerLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.my_fragment_my;
    }

    @Override
    public void initViewModel(Bundle savedInstanceState) {
        super.initViewModel(savedInstanceState);
        // Runs once per view model setup; later favorite updates only come if this is called
        // again.
        viewModel.loadFavorites();
    }

    @Override
    public void initView() {
        refreshLayout = getView().findViewById(R.id.my_rrl);
        // The order of this list sets the order of the sections on screen: header, then title,
        // then products.
        List data = new LinkedList<>();
        data.add(ordersNumberAdapter);
        data.add(favoriteAdapter);
        data.add(productAdapter);
        new VLayoutHelper(getContext(), refreshLayout.getRecyclerView(), false, null, data).setup();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the cached login info on every resume lets the header show changes made on
        // other pages, such as a new avatar or nickname.
        ordersNumberAdapter.setSingleItem(LoginCache.getLoginInfo());
        viewModel.loadOrdersNumber();
    }

    @Override
    public void initData() {
        viewModel.getEventLiveData().observe(this, o -> {
            EventFactory factory = (EventFactory) o;
            switch (factory.code) {
                //获取喜欢的商品
                case "GET_FAVORITE_PRODUCTS": {
                    // The same list object is given to both the title delegate and the product
                    // delegate.
                    List data = (List) factory.getData();
                    favoriteAdapter.setProducts(data);
                    productAdapter.items = data;
                    productAdapter.notifyDataSetChanged();
                    break;
                }
                //获取各个订单的数量
                case "GET_ORDERS_NUMBER": {
                    OrdersNumber ordersNumber = (OrdersNumber) factory.getData();
                    ordersNumberAdapter.ordersNumber = ordersNumber;
                    ordersNumberAdapter.notifyDataSetChanged();
                    break;
                }
                // Events with any other code are ignored.
                default:
            }
        });
    }
}
