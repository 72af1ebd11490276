// Stand-in for MagicIndicator's LinePagerIndicator (library not served here): a line along the
// bottom edge under the selected title, as wide as the title (MODE_MATCH_EDGE) or as its text
// (MODE_WRAP_CONTENT), sliding with the pager's scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * Shifts a bottom line from the current title's bounds toward the next title's bounds by the
 * scroll offset.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode = MODE_MATCH_EDGE;
    private List<Integer> colors;
    private List<PositionData> positions;
    private final float lineHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        // This stub rejects MODE_EXACTLY, which the library supports.
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT) throw new IllegalArgumentException("mode " + mode + " not supported.");
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) return;
        PositionData a = positions.get(Math.min(position, positions.size() - 1));
        PositionData b = positions.get(Math.min(position + 1, positions.size() - 1));
        float la = mode == MODE_WRAP_CONTENT ? a.mContentLeft : a.mLeft, lb = mode == MODE_WRAP_CONTENT ? b.mContentLeft : b.mLeft;
        float ra = mode == MODE_WRAP_CONTENT ? a.mContentRight : a.mRight, rb = mode == MODE_WRAP_CONTENT ? b.mContentRight : b.mRight;
        line.set(la + (lb - la) * positionOffset, getHeight() - lineHeight, ra + (rb - ra) * positionOffset, getHeight());
        // Takes the colour of the current position outright, where the library blends toward the
        // next colour by the offset.
        if (colors != null && !colors.isEmpty()) paint.setColor(colors.get(position % colors.size()));
        invalidate();
    }

    @Override
    public void onPageSelected(int position) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(line, paint);
    }
}
