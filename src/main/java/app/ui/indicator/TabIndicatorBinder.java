package app.ui.indicator;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.nortenix.frame.widget.indicator.EasyIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Wires a CommonNavigator into the EasyIndicator and, when a ViewPager is set, follows its page
 * changes.
 */
public final class TabIndicatorBinder {
    public TabIndicatorBuilder builder;

    /**
     * The second argument is never read; the adapter is always created here from this binder.
     */
    public TabIndicatorBinder(TabIndicatorBuilder builder, IndicatorTitleAdapter indicatorTitleAdapter) {
        this.builder = builder;
        // Without a context or an indicator nothing is bound.
        if (TabIndicatorBuilder.getContext(this.builder) == null || this.builder.indicator == null) {
            return;
        }
        // An empty title list binds nothing.
        if (this.builder.titles != null && this.builder.titles.size() == 0) {
            return;
        }
        CommonNavigator commonNavigator = new CommonNavigator(TabIndicatorBuilder.getContext(this.builder));
        commonNavigator.setAdjustMode(this.builder.adjustMode);
        commonNavigator.setAdapter(new IndicatorTitleAdapter(this));
        this.builder.indicator.setNavigator(commonNavigator);
        // Page-change listening is only added when a ViewPager was set.
        if (this.builder.viewPager != null) {
            ViewPagerHelper.bind(this.builder.indicator, this.builder.viewPager);
        }
    }

    public static class TabIndicatorBuilder {
        public Context context;
        public ViewPager viewPager;
        public EasyIndicator indicator;

        /* 标题集合 */
        public List<String> titles;

        /* 标题数组 */
        public String[] titleArray;

        /**
         * @see {@link CommonNavigator#setAdjustMode(boolean)}
         * 是否自适应，如果true， 则是均分
         */
        public boolean adjustMode = true;

        /**
         * 未选中标题的颜色
         */
        public int normalColor = 0xFF000000;

        /**
         * 选中标题的颜色
         */
        public int selectedColor = 0xFF000000;

        /**
         * 标题字体大小
         */
        public float textSize = 16;

        /**
         * 底部横线的颜色 0 为不显示
         */
        public int lineColor = 0;

        public static Context getContext(TabIndicatorBuilder builder) {
            return builder.context;
        }

        /**
         * Creates the list on first use so titles can be added one at a time.
         */
        public TabIndicatorBuilder addTitle(String title) {
            if (titles == null) {
                titles = new ArrayList<>();
            }
            titles.add(title);
            return this;
        }


        public void build() {
            // A non-empty titleArray replaces titles added through addTitle; Arrays.asList gives a
            // fixed-size list, so a later addTitle would throw UnsupportedOperationException.
            if (titleArray != null && titleArray.length != 0) {
                titles = Arrays.asList(titleArray);
            }
            // The constructor does all the wiring; the instance is not kept.
            new TabIndicatorBinder(this, null);
        }
    }
}
