/*
 * Builds a refresh layout that owns one RecyclerView filling it, with pull-to-refresh on and
 * load-more off. Callers set a layout manager, then an adapter, which is the point where both are
 * applied to the list. The layout also keeps a start page and a current page number and holds an
 * OnRequestDataListener that receives a pull flag and a page number.
 */
package com.nortenix.frame.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.refresh.RefreshLayoutListener;

/**
 * <pre>
 *     desc   : 带有一个added RecyclerView 的刷新View
 * </pre>
 */
public class RefreshRecyclerLayout extends EasyRefreshLayout {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public OnRequestDataListener requestDataListener;

    public int startPageNumber = 1;
    /**
     * Copies startPageNumber only at construction; a later setStartPageNumber does not change
     * pageNumber.
     */
    public int pageNumber = startPageNumber;

    public RefreshRecyclerLayout(Context context) {
        this(context, null);
    }

    public RefreshRecyclerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The one- and two-argument constructors chain here, so every instance gets the same
        // RecyclerView setup.
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerView.setVerticalScrollBarEnabled(false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(recyclerView, layoutParams);
        setEnableLoadMore(false);
        // Passes this layout to RefreshLayoutListener through the null-checking setter of
        // EasyRefreshLayout.
        setMultiPurposeListener(new RefreshLayoutListener(this));
    }

    /**
     * 获取内部的RV
     * @return recyclerView
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getStartPageNumber() {
        return startPageNumber;
    }

    public void setStartPageNumber(int startPageNumber) {
        this.startPageNumber = startPageNumber;
    }

    /**
     * 设置当前页码
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // Only stored; it reaches the RecyclerView on the next setAdapter, so call this first.
        this.layoutManager = layoutManager;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // A null adapter changes nothing, not even the layout manager.
        if (null == adapter) {
            return;
        }
        if (null == layoutManager) {
            // Falls back to a vertical LinearLayoutManager when none was set.
            layoutManager = new LinearLayoutManager(getContext());
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置边距（dp）
     */
    public void setRecyclerViewPadding(int left, int top, int right, int bottom) {
        recyclerView.setPadding(dp2px(left), dp2px(top), dp2px(right), dp2px(bottom));
        // Turning off clipping lets items scroll through the padded area instead of being cut at
        // it.
        recyclerView.setClipToPadding(false);
    }

    /**
     * 设置顶部边距（dp）
     */
    public void setRecyclerViewPaddingTop(int paddingTop) {
        // The left, right and bottom padding are reset to zero, not kept.
        setRecyclerViewPadding(0, paddingTop, 0, 0);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        if (decor == null) {
            return;
        }
        recyclerView.addItemDecoration(decor);
    }

    /**
     * 设置列表数据请求监听
     *
     * @param onRequestDataListener onRequestDataListener
     */
    public void setOnRequestDataListener(OnRequestDataListener onRequestDataListener) {
        this.requestDataListener = onRequestDataListener;
    }


    public interface OnRequestDataListener {
        /**
         * @param pageNumber     页码
         */
        void onRequestData(boolean pullToRefresh, int pageNumber);
    }

    public final int dp2px(float dpValue) {
        // Example: at density 1.5, 5dp gives 7.5, which the cast truncates to 7px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources().getDisplayMetrics());
    }
}
