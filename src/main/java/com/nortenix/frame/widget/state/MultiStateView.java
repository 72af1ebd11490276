package com.nortenix.frame.widget.state;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 多状态布局：每个状态一个视图，同一时间只显示当前状态的视图
 */
public class MultiStateView extends FrameLayout {
    private final SparseArray<View> stateViews = new SparseArray<>();
    private int viewState;

    public MultiStateView(Context context) {
        super(context);
    }

    public void addViewForState(View view, int state) {
        View old = stateViews.get(state);
        if (old != null) {
            removeView(old);
        }
        stateViews.put(state, view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        view.setVisibility(state == viewState ? VISIBLE : GONE);
    }

    public int getViewState() {
        return viewState;
    }

    /** Shows the view of the state; a state without a view leaves the current one shown. */
    public void setViewState(int state) {
        if (stateViews.get(state) == null) {
            return;
        }
        viewState = state;
        for (int i = 0; i < stateViews.size(); i++) {
            stateViews.valueAt(i).setVisibility(stateViews.keyAt(i) == state ? VISIBLE : GONE);
        }
    }
}
