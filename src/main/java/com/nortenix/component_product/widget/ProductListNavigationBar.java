/*
 * Builds a product list header with a back image, a keyword area, a cancel text and a tab bar with
 * three ProductListTabView tabs. The constructor attaches listener objects that each receive this
 * bar, so they can call back into its fields, finishActivity, showKeyword or hideKeyword.
 * showKeyword and hideKeyword toggle the keyword text without removing its layout space.
 */
package com.nortenix.component_product.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortenix.component_product.R;
import com.nortenix.ui.alpha.AlphaTextView;
import com.nortenix.ui.tab.TabsNavigationBar;

import app.ui.listener.ProductListNavigationClickListener;
import app.ui.listener.ProductListNavigationRefreshListener;
import app.ui.listener.ProductListResetClickListener;
import app.ui.listener.ProductListSearchClickListener;
import app.ui.listener.ProductListTabListener;
import app.ui.listener.ProductListTabView;
import app.tabs.BaseTabPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表导航栏
 *
 */
public class ProductListNavigationBar extends LinearLayout {

    public ImageView backImg;
    public TextView keywordTv;
    public FrameLayout keywordFl;
    public AlphaTextView cancelTv;
    public TabsNavigationBar tabBar;
    /**
     * Tabs indexed 0 to 2, created in the constructor and handed to tabBar in that order.
     */
    public ProductListTabView firstTab, secondTab, thirdTab;

    /**
     * Only stored here; no code shown in this class reads it.
     */
    public OnNavigationBarClickListener listener;

    public ProductListNavigationBar(Context context) {
        this(context, null);
    }

    public ProductListNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductListNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.product_widget_product_list_navigation_bar, this);
        backImg = view.findViewById(R.id.product_list_back_img);
        keywordTv = view.findViewById(R.id.product_list_keyword_tv);
        keywordFl = view.findViewById(R.id.product_list_keyword_fl);
        cancelTv = view.findViewById(R.id.product_list_cancel_tv);
        tabBar = view.findViewById(R.id.product_list_tab_bar);

        firstTab = new ProductListTabView(0);
        secondTab = new ProductListTabView(1);
        thirdTab = new ProductListTabView(2);
        List<BaseTabPage> tabs = new ArrayList<>();
        tabs.add(firstTab);
        tabs.add(secondTab);
        tabs.add(thirdTab);
        tabBar.setTabs(tabs);
        // Index 0 is selected before the tab change listener is attached.
        tabBar.setSelectedIndex(0);

        // The keyword text and the frame around it get separate listeners, so a tap on the text
        // and a tap beside it in the frame are handled differently.
        backImg.setOnClickListener(new ProductListNavigationRefreshListener(this));
        keywordTv.setOnClickListener(new ProductListResetClickListener(this));
        keywordFl.setOnClickListener(new ProductListSearchClickListener(this));
        cancelTv.setOnClickListener(new ProductListNavigationClickListener(this));
        tabBar.setOnTabChangeListener(new ProductListTabListener(this));
    }

    /**
     * 关闭导航栏所在的 Activity
     */
    public static void finishActivity(ProductListNavigationBar bar) {
        // Other context types leave the screen open and do nothing.
        if (bar.getContext() instanceof Activity) {
            ((Activity) bar.getContext()).finish();
        }
    }

    public void setOnNavigationBarClickListener(OnNavigationBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * 显示关键字
     *
     * @param keyword 关键字
     */
    public void showKeyword(String keyword) {
        // A null or empty keyword hides the text instead of showing a blank label.
        if (TextUtils.isEmpty(keyword)) {
            hideKeyword();
            return;
        }

        keywordTv.setText(keyword);
        keywordTv.setVisibility(VISIBLE);
    }

    public void hideKeyword() {
        // INVISIBLE rather than GONE keeps the keyword area's size, so the surrounding layout does
        // not shift.
        keywordTv.setVisibility(INVISIBLE);
    }

    /**
     * 导航栏点击事件监听
     */
    public interface OnNavigationBarClickListener {
    }
}
