/*
 * Shows the evaluations of one product as a paged list. initView reads goodsId from the navigation
 * parameter and sets up the list's padding, divider, adapter and title bar, and init then calls
 * requestData. loadData passes goodsId and the page number to the view model, and every event it
 * sends back replaces the adapter's items.
 */
package com.nortenix.component_product.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.nortenix.component_product.R;
import com.nortenix.frame.base.AppListActivity;

import app.util.CommonUtils;
import app.ui.navbar.DefaultNavigationBar;
import app.ui.decoration.ColorDividerDecoration;
import app.frame.viewmodel.event.EventFactory;
import app.product.delegate.ProductEvaluateDelegate;
import app.product.ui.listener.EvaluateBackListener;
import app.presenter.ProductDetailPresenter;
import app.component.bridge.core.call.BridgeCall;

import java.util.List;

/**
 * 评价记录
 */
public class ProductEvaluateActivity extends AppListActivity<ProductDetailPresenter> {

    public String goodsId;
    /**
     * Created with the field, so it already exists when initView attaches it to refreshLayout.
     */
    public ProductEvaluateDelegate evaluateAdapter = new ProductEvaluateDelegate();

    @Override
    public void loadData(boolean isLoadMore, int currentPage) {
        // isLoadMore is not passed on; only currentPage tells the view model which page to fetch.
        viewModel.loadEvaluates(goodsId, currentPage);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        requestData();
    }

    @Override
    public void initListener() {
        super.initListener();

        // 监听数据改变事件
        viewModel.getEvents().observe(this, new Observer<EventFactory>() {
            @Override
            public void onChanged(EventFactory event) {
                // Each event's data, whatever the event's code, replaces the whole list; the cast
                // relies on the data being a List of evaluations.
                evaluateAdapter.items = (List) event.getData();
                evaluateAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Must be set before loadData runs, since it is passed unchanged to loadEvaluates.
        goodsId = BridgeCall.getNavigateParam(this, "CC_NULL_KEY", null);

        // 15dp is converted to pixels once, used for all four paddings, and converted again as the
        // second argument of the divider decoration.
        int padding = CommonUtils.dpToPx(15.0F);
        refreshLayout.setPadding(padding, padding, padding, padding);
        ColorDividerDecoration decoration = new ColorDividerDecoration(0, CommonUtils.dpToPx(15.0F));
        refreshLayout.addItemDecoration(decoration);
        refreshLayout.setAdapter(evaluateAdapter);

        // 标题栏适配
        DefaultNavigationBar.DefaultNavigationBarBuilder builder = new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        builder.setTitleRes(R.string.product_evaluate);
        builder.addLeftIcon(R.drawable.ic_black_left_arrow);
        builder.leftListener = new EvaluateBackListener(this);
        // 背景透明
        builder.backgroundColor = 0;
        // 沉浸式状态栏
        builder.setStatusBarColor(Color.TRANSPARENT);
        builder.setDarkStatusIcon();
        // No reference is kept, because nothing on this page updates the bar afterwards.
        new DefaultNavigationBar(builder);

    }

}
