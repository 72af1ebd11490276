/*
 * Builds a category product list header: a title bar with a back arrow inside the inflated
 * container, over a tab bar with three ProductListTabView tabs. The constructor wires the back
 * arrow and tab changes to listener objects that receive this bar. finishActivity closes the host
 * screen when the bar's context is an Activity, and setTitle writes into the title bar's text
 * view.
 */
package com.nortenix.component_product.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortenix.component_product.R;
import com.nortenix.ui.tab.TabsNavigationBar;

import app.util.CommonUtils;
import app.ui.navbar.DefaultNavigationBar;
import app.ui.listener.CategoryNavigationClickListener;
import app.ui.listener.CategoryNavigationTabListener;
import app.ui.listener.ProductListTabView;
import app.tabs.BaseTabPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品列表导航栏
 *
 */
public class CategoryProductListNavigationBar extends LinearLayout {

    public LinearLayout container;
    public DefaultNavigationBar titleBar;
    public TabsNavigationBar tabBar;
    public ProductListTabView firstTab, secondTab, thirdTab;
    /**
     * Only stored here; no code shown in this class reads it.
     */
    public OnNavigationBarClickListener listener;

    public CategoryProductListNavigationBar(Context context) {
        this(context, null);
    }

    public CategoryProductListNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryProductListNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.product_widget_category_product_list_navigation_bar, this);
        container = view.findViewById(R.id.category_product_list_ll);
        tabBar = view.findViewById(R.id.category_product_list_tab_bar);

        int bgColor = CommonUtils.getColor(R.color.color_F7F9FC);
        // The builder attaches the title bar to the container; the bar background and the status
        // bar share the same color, with dark status icons for contrast.
        DefaultNavigationBar.DefaultNavigationBarBuilder builder = new DefaultNavigationBar.DefaultNavigationBarBuilder(getContext(), container);
        builder.addLeftIcon(R.drawable.ic_black_left_arrow);
        builder.setTitle((CharSequence) null);
        // The back arrow's listener receives this bar, so it can reach finishActivity and the
        // bar's fields.
        builder.leftListener = new CategoryNavigationClickListener(this);
        builder.backgroundColor = bgColor;
        builder.setStatusBarColor(bgColor);
        builder.setDarkStatusIcon();
        titleBar = new DefaultNavigationBar(builder);

        // Tabs carry indices 0 to 2 in list order; index 0 is selected before the change listener
        // is attached.
        firstTab = new ProductListTabView(0);
        secondTab = new ProductListTabView(1);
        thirdTab = new ProductListTabView(2);
        List<BaseTabPage> tabs = new ArrayList<>();
        tabs.add(firstTab);
        tabs.add(secondTab);
        tabs.add(thirdTab);
        tabBar.setTabs(tabs);
        tabBar.setSelectedIndex(0);

        tabBar.setOnTabChangeListener(new CategoryNavigationTabListener(this));
    }

    /**
     * 关闭导航栏所在的 Activity
     */
    public static void finishActivity(CategoryProductListNavigationBar bar) {
        // Other context types, such as a wrapper around an Activity, leave the screen open and do
        // nothing.
        if (bar.getContext() instanceof Activity) {
            ((Activity) bar.getContext()).finish();
        }
    }

    public void setOnNavigationBarClickListener(OnNavigationBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        TextView titleTv = titleBar.getTitleView();
        // When the title bar has no title view, setTitle does nothing.
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    /**
     * 导航栏点击事件监听
     */
    public interface OnNavigationBarClickListener {
    }

}
