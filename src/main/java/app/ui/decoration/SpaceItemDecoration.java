/*
 * Spreads equal gaps between the items of linear, grid and staggered-grid RecyclerViews. For each
 * view it reads the orientation, the span count and the view's span index. It then computes left
 * and right offsets (top and bottom when horizontal) so every span keeps the same content size
 * whatever its column. It also adds spacing after every item along the scroll axis, and before the
 * first row when includeStartEdge is set.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 分割线间隔
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    /**
     * Indicates whether edges should be included.
     */
    public boolean includeEdges = true;

    /**
     * Indicates whether start edge should be included.
     */
    public boolean includeStartEdge = true;

    /**
     * Indicates whether offsets are also applied to views outside the adapter's data set.
     */
    public boolean applyOutsideEdges = false;

    /**
     * Creates the item decorator.
     * @param spacing spacing to be added to the list items.
     */
    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int totalSpanCount = 0;
        // orientation 0 is RecyclerView.HORIZONTAL, the value left for an unrecognised layout
        // manager.
        int orientation = 0, spanCount = 0, spanIndex = 0;

        //获取方向
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) manager;
            orientation = layoutManager.getOrientation();
            spanCount = layoutManager.getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (manager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) manager;
            orientation = layoutManager.getOrientation();
            spanCount = layoutManager.getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
            orientation = layoutManager.getOrientation();
            spanCount = 1;
            spanIndex = 0;
        }
        totalSpanCount = spanCount;

        // Positions in this range are items of the data set; -1 means the view has no adapter
        // position.
        if (position >= 0 && position < parent.getAdapter().getItemCount()) {
            if (orientation == RecyclerView.VERTICAL) {      //VERTICAL SpaceItem
                // width is the content size each span ends up with, and spanItemWidth is the share
                // the grid gives a span; e.g. width 1000, spacing 10, 3 spans, includeEdges:
                // width=(1000-40)/3=320 and spanItemWidth is about 333.33.
                float width = (parent.getWidth() - spacing * (totalSpanCount + (includeEdges ? 1 : -1))) / (float) totalSpanCount;
                float spanItemWidth = parent.getWidth() / (float) totalSpanCount;
                // Continuing the example: span 0 gets left 10 and right 3, span 1 left 6 and right
                // 7, span 2 left 3 and right 10, so each item is about 320 wide with about 10
                // between spans and at the edges; without includeEdges the outer offsets become 0.
                outRect.left = (int) ((includeEdges ? spacing : 0) + (spacing + width) * spanIndex - spanIndex * spanItemWidth);
                outRect.right = (int) (spanItemWidth - outRect.left - width);
                // Positions below the span count form the first row, the only one given a top gap.
                if (position < totalSpanCount && includeStartEdge) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {      //HORIZONTAL SpaceItem
                float height = (parent.getHeight() - spacing * (totalSpanCount + (includeEdges ? 1 : -1))) / (float) totalSpanCount;
                float spanItemHeight = parent.getHeight() / (float) totalSpanCount;
                // Mirrors the vertical case on the height, with top computed first and bottom as
                // the remainder.
                outRect.top = (int) ((includeEdges ? spacing : 0) + (spacing + height) * spanIndex - spanIndex * spanItemHeight);
                outRect.bottom = (int) (spanItemHeight - outRect.top - height);
                if (position < totalSpanCount && includeStartEdge) {
                    outRect.left = spacing;
                }
                outRect.right = spacing;
            }

        } else if (applyOutsideEdges) {

            // Views outside the data set get edge gaps only; no gap is added after them along the
            // scroll axis.
            if (orientation == RecyclerView.VERTICAL) {
                outRect.left = includeEdges ? spacing : 0;
                outRect.right = includeEdges ? spacing : 0;
                outRect.top = includeStartEdge ? spacing : 0;
            } else {
                outRect.bottom = includeEdges ? spacing : 0;
                outRect.top = includeEdges ? spacing : 0;
                outRect.left = includeStartEdge ? spacing : 0;
            }
        }
    }

}
