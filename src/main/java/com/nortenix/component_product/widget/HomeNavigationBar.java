/*
 * Shows the home screen's top bar with the mall name and a search entry. The constructor pads the
 * bar below the status bar and routes the search view's clicks through onClick, which passes them
 * to the LimitClickAspect. setData fills in the mall name, and the static resetStatusBar opens
 * search with no argument.
 */
package com.nortenix.component_product.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.HomeInfo;
import com.nortenix.ui.shape.ShapeTextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.util.CommonUtils;
import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.ui.listener.HomeNavigationBarCommand;
import app.cache.StatusBarUtil;

/**
 * 首页导航栏
 *
 */
public class HomeNavigationBar extends FrameLayout implements View.OnClickListener {

    public ShapeTextView nameTv;

    /**
     * Built once per class in the static block and paired with each click in onClick.
     */
    public static final JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("HomeNavigationBar.java", HomeNavigationBar.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_product.widget.HomeNavigationBar", "android.view.View", "v", "", "void"), 0);
    }

    public HomeNavigationBar(Context context) {
        this(context, null);
    }

    public HomeNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.product_widget_home_navigation_bar, this);
        // On API 19 and later the top padding equals the status bar height, so the bar's content
        // starts below it; on older versions no padding is added.
        int padding = Build.VERSION.SDK_INT >= 19 ? StatusBarUtil.getStatusBarHeight(context) : 0;
        view.findViewById(R.id.home_navigation_bar_fl).setPadding(0, padding, 0, 0);

        nameTv = view.findViewById(R.id.home_navigation_bar_name_tv);
        // The search view is the only view wired to onClick, so every click reaching it comes from
        // search.
        view.findViewById(R.id.home_navigation_bar_search_tv).setOnClickListener(this);
    }

    /**
     * 设置数据
     */
    public void setData(HomeInfo.ShopResultBean mallInfo) {
        // mallInfo must be non-null; only its name is shown.
        nameTv.setText(mallInfo.name);
    }

    @LimitClick
    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around call; this bar, the view and a join
        // point built from clickJoinPoint travel in the command's argument array.
        LimitClickAspect.aspectOf().aroundLimitClick(new HomeNavigationBarCommand(
                new Object[]{this, v, Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
    }

    /** The body of onClick, run by the click guard. */
    public static void resetStatusBar() {
        // 搜索
        CommonUtils.navigateToSearch(null);
    }
}
