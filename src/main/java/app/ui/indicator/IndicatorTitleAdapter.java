/*
 * Supplies a CommonNavigator with tab titles and an underline, reading every setting from the
 * TabIndicatorBuilder reached through the binder. One SimplePagerTitleView is built per title,
 * styled with the builder's colours and text size. Tapping a title moves the ViewPager to that
 * tab. The line indicator wraps its title's width and is returned only when a non-zero line colour
 * is set.
 */
package app.ui.indicator;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class IndicatorTitleAdapter extends CommonNavigatorAdapter {
    public final TabIndicatorBinder builder;

    public IndicatorTitleAdapter(TabIndicatorBinder builder) {
        this.builder = builder;
    }

    @Override
    public int getCount() {
        // Throws if titles is null, but TabIndicatorBinder installs this adapter only when titles
        // is non-empty.
        return builder.builder.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setNormalColor(builder.builder.normalColor);
        titleView.setSelectedColor(builder.builder.selectedColor);
        titleView.setText(builder.builder.titles.get(i));
        titleView.setTextSize(builder.builder.textSize);
        final int index = i;
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no ViewPager, tapping a title does nothing.
                if (builder.builder.viewPager != null) {
                    builder.builder.viewPager.setCurrentItem(index);
                }
            }
        });

        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // A line colour of 0 counts as unset: null is returned, so no indicator is drawn under the
        // titles.
        if (builder.builder.lineColor != 0) {
            indicator.setColors(builder.builder.lineColor);
            return indicator;
        } else {
            return null;
        }
    }
}
