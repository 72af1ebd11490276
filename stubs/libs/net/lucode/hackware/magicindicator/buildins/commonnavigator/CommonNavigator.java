// Stand-in for MagicIndicator's CommonNavigator (library not served here). It lays the adapter's
// title views out in a row (equal widths in adjust mode, otherwise at their own width inside a
// HorizontalScrollView that keeps the selected title centred), overlays the adapter's indicator,
// and marks the title of the selected page as selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Titles and indicator are rebuilt from the adapter on attach, on an adapter change while
 * attached, and on each data-set change. After every layout the title bounds go to the indicator.
 * While the pager is idle, the indicator and the scroll position snap to the selected title.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT, WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private boolean adjustMode;
    private boolean attached;
    private CommonNavigatorAdapter adapter;
    private LinearLayout titleContainer;
    private HorizontalScrollView scrollView;
    private IPagerIndicator indicator;
    private final List<PositionData> positions = new ArrayList<>();
    private int selectedIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    /** Takes effect when the titles are (re)built: on attach or on notifyDataSetChanged. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) return;
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        if (attached) init();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void init() {
        removeAllViews();
        positions.clear();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < count(); i++) {
            View title = (View) adapter.getTitleView(context, i);
            titleContainer.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, MATCH, 1f) : new LinearLayout.LayoutParams(WRAP, MATCH));
        }
        content.addView(titleContainer, new LayoutParams(adjustMode ? MATCH : WRAP, MATCH));
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator instanceof View) content.addView((View) indicator, new LayoutParams(MATCH, MATCH));
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(MATCH, MATCH));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(WRAP, MATCH));
            addView(scrollView, new LayoutParams(MATCH, MATCH));
        }
        selectedIndex = Math.max(0, Math.min(selectedIndex, count() - 1));
        updateTitles();
    }

    /**
     * Titles only ever get onSelected or onDeselected here. The library also passes titles enter
     * and leave fractions while the pager scrolls; this stub never does, so title colours switch
     * at once on selection.
     */
    private void updateTitles() {
        int total = count();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == selectedIndex) title.onSelected(i, total);
            else title.onDeselected(i, total);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) return;
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            data.mContentLeft = data.mLeft;
            data.mContentRight = data.mRight;
            // The library takes content bounds from titles that report them through its measurable
            // title interface. This stub instead estimates them for any TextView from its padding
            // and one-line text width, and uses the full view bounds for other views.
            if (v instanceof TextView) { // text is centred in its view
                TextView tv = (TextView) v;
                int inner = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
                int text = Math.min(inner, (int) tv.getPaint().measureText(tv.getText().toString()));
                data.mContentLeft = data.mLeft + v.getPaddingLeft() + (inner - text) / 2;
                data.mContentRight = data.mContentLeft + text;
            }
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) indicator.onPageScrolled(selectedIndex, 0, 0);
        }
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) scrollToTitle(selectedIndex, 0, false);
    }

    private void scrollToTitle(int position, float offset, boolean smooth) {
        if (scrollView == null || positions.isEmpty()) return;
        PositionData a = positions.get(Math.min(position, positions.size() - 1));
        PositionData b = positions.get(Math.min(position + 1, positions.size() - 1));
        float centerA = (a.mLeft + a.mRight) / 2f, centerB = (b.mLeft + b.mRight) / 2f;
        int x = (int) (centerA + (centerB - centerA) * offset - getWidth() / 2f);
        if (smooth) scrollView.smoothScrollTo(x, 0);
        else scrollView.scrollTo(x, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null) return;
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        scrollToTitle(position, positionOffset, false);
    }

    @Override
    public void onPageSelected(int position) {
        if (adapter == null || position < 0 || position >= count()) return;
        selectedIndex = position;
        if (titleContainer != null) updateTitles();
        if (indicator != null) {
            indicator.onPageSelected(position);
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) indicator.onPageScrolled(position, 0, 0);
        }
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) scrollToTitle(position, 0, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
