/*
 * Wires the builder's indicator view to its settings. When a context, an indicator and a non-empty
 * title list are all present, it creates a CommonNavigator with the builder's adjust mode,
 * installs an IndicatorTitleAdapter over this binder, and sets the navigator on the indicator. If
 * a ViewPager is set, ViewPagerHelper binds it so the indicator follows page changes.
 */
package app.ui.indicator;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.nortenix.frame.widget.indicator.EasyIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public final class TabIndicatorBinder {
    public TabIndicatorBuilder builder;

    public TabIndicatorBinder(TabIndicatorBuilder builder, IndicatorTitleAdapter indicatorTitleAdapter) {
        this.builder = builder;
        // If any prerequisite is missing, the builder is kept but the indicator is left untouched.
        if (TabIndicatorBuilder.getContext(this.builder) == null || this.builder.indicator == null) {
            return;
        }
        if (this.builder.titles == null || this.builder.titles.size() == 0) {
            return;
        }
        CommonNavigator commonNavigator = new CommonNavigator(TabIndicatorBuilder.getContext(this.builder));
        commonNavigator.setAdjustMode(this.builder.adjustMode);
        commonNavigator.setAdapter(new IndicatorTitleAdapter(this));
        this.builder.indicator.setNavigator(commonNavigator);
        if (this.builder.viewPager != null) {
            ViewPagerHelper.bind(this.builder.indicator, this.builder.viewPager);
        }
    }
}
