/*
 * Shows one shipment's tracking details and a favorite-products list in a single RecyclerView.
 * init reads the tracking number from the navigation parameters, stacks four adapters through
 * VLayoutHelper and requests the data. The view model answers with events, and initListener routes
 * each one to the matching adapters. initView has to run before init, because init hands the
 * RecyclerView that initView finds to VLayoutHelper.
 */
package com.nortenix.component_order.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.LogisticsInfo;
import order.presenter.LogisticsPresenter;
import order.adapter.LogisticsCenterAdapter;
import order.adapter.LogisticsHeaderAdapter;
import com.nortenix.frame.base.AppActivity;
import app.product2.GuessProductsDelegate;
import app.product2.GuessProductsTitleDelegate;
import app.ui.navbar.DefaultNavigationBar;
import app.ui.adapter2.VLayoutHelper;
import app.component.bridge.core.call.BridgeCall;

import java.util.LinkedList;
import java.util.List;

public class LogisticsActivity extends AppActivity<LogisticsPresenter> {

    public RecyclerView recyclerView;
    public LogisticsHeaderAdapter headerAdapter;
    public LogisticsCenterAdapter statusAdapter;

    //猜你喜欢
    public GuessProductsDelegate favoriteAdapter;
    public GuessProductsTitleDelegate favoriteProductsDelegate;

    public String trackingNo;

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_logistics;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Defaults to null when the parameter is absent, and is passed to queryLogistics without a
        // check.
        trackingNo = BridgeCall.getNavigateParam(this, "CC_NULL_KEY", null);

        headerAdapter = new LogisticsHeaderAdapter(this);
        statusAdapter = new LogisticsCenterAdapter();

        favoriteProductsDelegate = new GuessProductsTitleDelegate();
        favoriteAdapter = new GuessProductsDelegate();

        // A raw List holds the four adapters of different types, and setup is called only after
        // all of them are added.
        List adapters = new LinkedList<>();
        adapters.add(headerAdapter);
        adapters.add(statusAdapter);
        adapters.add(favoriteProductsDelegate);
        adapters.add(favoriteAdapter);
        new VLayoutHelper(this, recyclerView, false, null, adapters).setup();
        // The requests start only after the adapters are attached, so each result has a section to
        // fill.
        requestData();
    }

    @Override
    public void requestData() {
        // The two requests are independent and each result is handled under its own event code, so
        // the order in which they arrive does not matter.
        viewModel.queryLogistics(trackingNo);
        viewModel.loadFavoriteProducts();
    }

    @Override
    public void initListener() {
        viewModel.getEventLiveData().observe(this, event -> {
            switch (event.code) {
                case "RESULT_CODE_LOGISTICS_INFO":
                    LogisticsInfo info = (LogisticsInfo) event.getData();
                    // One LogisticsInfo object feeds both the header and the status list.
                    headerAdapter.setSingleItem(info);
                    statusAdapter.setLogistics(info);
                    break;
                case "RESULT_CODE_GET_FAVORITE_PRODUCTS":
                    // The same list goes to the title delegate and to the product delegate; only
                    // the product delegate is notified here.
                    List productInfos = (List) event.getData();
                    favoriteProductsDelegate.setProducts(productInfos);
                    favoriteAdapter.items = productInfos;
                    favoriteAdapter.notifyDataSetChanged();
                    break;
            }
        });
    }

    /**
     * Builds a transparent bar with dark status icons whose back arrow just finishes the activity.
     */
    public void initNavigationBar() {
        int color = CommonUtils.getColor(R.color.transparent);

        DefaultNavigationBar.DefaultNavigationBarBuilder builder = new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        builder.setTitleRes(R.string.logistics_detail);
        builder.addLeftIcon(R.drawable.ic_black_left_arrow);
        builder.leftListener = new DefaultNavigationBar.OnLeftItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                finish();
            }
        };
        builder.backgroundColor = color;
        builder.setStatusBarColor(color);
        builder.setDarkStatusIcon();
        new DefaultNavigationBar(builder);
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.logistics_rv);
        // Runs after recyclerView is found, so all view setup stays in initView.
        initNavigationBar();
    }
}
