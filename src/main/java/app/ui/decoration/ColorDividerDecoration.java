/*
 * Draws a solid-colour divider after each item of a RecyclerView. getItemOffsets reserves
 * dividerSize pixels below each item in a vertical list, or to its right otherwise. onDrawOver
 * paints the ColorDrawable into that gap across the list's cross axis, shortened by startInset and
 * endInset. drawLastItem and drawOutsideItems choose whether the last item and views without a
 * valid adapter position get a divider.
 */
package app.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 颜色分割线
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    public ColorDrawable divider;
    public int dividerSize;
    public int startInset;
    public int endInset;
    /**
     * Only affects drawing: getItemOffsets still reserves space after the last item.
     */
    public boolean drawLastItem = true;
    public boolean drawOutsideItems = false;

    public ColorDividerDecoration(int color, int dividerSize) {
        this.divider = new ColorDrawable(color);
        this.dividerSize = dividerSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // 0 equals RecyclerView.HORIZONTAL, so a layout manager of none of the listed types is
        // treated as horizontal.
        int orientation = 0;
        //获取方向
        if (manager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) manager).getOrientation();
        } else if (manager instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) manager).getOrientation();
        } else if (manager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) manager).getOrientation();
        }

        // A view with no adapter position (-1), such as one being removed, or one beyond the item
        // count gets no offset unless drawOutsideItems is set.
        if (!(position >= 0 && position < parent.getAdapter().getItemCount()) && !drawOutsideItems) {
            // no offset for views outside the data set
            return;
        }

        if (orientation == RecyclerView.VERTICAL) {
            outRect.bottom = dividerSize;
        } else {
            outRect.right = dividerSize;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() == null) {
            return;
        }
        int dataSetItemCount = parent.getAdapter().getItemCount();

        int orientation = 0;
        //获取方向
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) manager).getOrientation();
        } else if (manager instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) manager).getOrientation();
        } else if (manager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) manager).getOrientation();
        }
        int start, end;
        if (orientation == RecyclerView.VERTICAL) {
            // The divider spans the padded width minus the insets; e.g. width 1080, no padding,
            // insets 16 and 16 give start 16 and end 1064.
            start = parent.getPaddingLeft() + startInset;
            end = parent.getWidth() - parent.getPaddingRight() - endInset;
        } else {
            start = parent.getPaddingTop() + startInset;
            end = parent.getHeight() - parent.getPaddingBottom() - endInset;
        }
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            // Items 0 to count-2 always get a divider, the last item only with drawLastItem, and
            // views outside the data set only with drawOutsideItems; e.g. with 5 items, position 4
            // is drawn only when drawLastItem is true.
            if ((position >= 0 && position < dataSetItemCount - 1)
                    || (position == dataSetItemCount - 1 && drawLastItem)
                    || ((position < 0 || position >= dataSetItemCount) && drawOutsideItems)) {
                // draw dividers for views that correspond to items in data set
                if (orientation == RecyclerView.VERTICAL) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The divider starts past the bottom margin, in the gap that getItemOffsets
                    // reserved, and is dividerSize tall.
                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + dividerSize;
                    divider.setBounds(start, top, end, bottom);
                    divider.draw(canvas);
                } else {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int left = child.getRight() + params.rightMargin;
                    int right = left + dividerSize;
                    divider.setBounds(left, start, right, end);
                    divider.draw(canvas);
                }
            }
        }
    }
}
