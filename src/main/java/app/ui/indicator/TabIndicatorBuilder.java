/*
 * Collects the settings of a tab indicator bound to a ViewPager, filled in through public fields
 * and addTitle; build() then settles the titles and passes this builder to TabIndicatorBinder.
 */
package app.ui.indicator;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.nortenix.frame.widget.indicator.EasyIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标签指示器配置，build() 交给 {@link TabIndicatorBinder} 绑定
 */
public class TabIndicatorBuilder {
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

    public TabIndicatorBuilder addTitle(String title) {
        // The list is created on the first title, so titles stays null until a title is added or
        // build() takes the array.
        if (titles == null) {
            titles = new ArrayList<>();
        }
        titles.add(title);
        return this;
    }


    public void build() {
        if (titleArray != null && titleArray.length != 0) {
            // A non-empty array wins over titles added through addTitle, and the list it gives is
            // backed by that array.
            titles = Arrays.asList(titleArray);
        }
        new TabIndicatorBinder(this, null);
    }
}
