/*
 * Extends SmartRefreshLayout with one chainable setter that attaches a RefreshListenerBase as its
 * multi-purpose listener.
 */
package com.nortenix.frame.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.refresh.RefreshListenerBase;

public class EasyRefreshLayout extends SmartRefreshLayout {

    public EasyRefreshLayout(Context context) {
        super(context);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null listener is skipped rather than passed on, leaving any earlier listener in place;
     * returning this lets calls be chained.
     */
    public EasyRefreshLayout setMultiPurposeListener(RefreshListenerBase listener) {
        if (listener != null) {
            setOnMultiPurposeListener(listener);
        }
        return this;
    }
}
