/*
 * Horizontal bar that inflates one view per BaseTabPage, gives each an equal share of the width,
 * and tracks the selected index. setTabs builds the views and wires a TabClickListener with each
 * index. setSelectedIndex pushes the selection to every tab through onVisibilityChanged, and each
 * tab sees true only when its index equals selectedIndex.
 */
package com.nortenix.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.tabs.BaseTabPage;
import app.tabs.TabClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签栏：每个标签由 {@link BaseTabPage} 的布局生成，点击切换选中标签
 */
public class TabsNavigationBar extends LinearLayout {
    /** -1 until a tab is selected. */
    public int selectedIndex = -1;
    public TabChangeListener tabChangeListener;
    public List<BaseTabPage> tabs = new ArrayList<>();

    public TabsNavigationBar(Context context) {
        this(context, null);
    }

    public TabsNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabsNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /** Each tab's layout id is its {@link BaseTabPage#position}; the tabs share the width equally. */
    public void setTabs(List<BaseTabPage> tabs) {
        // Rebuilding drops the old tab views. The given list is stored as is, and setSelectedIndex
        // reads it later.
        removeAllViews();
        this.tabs = tabs;
        for (int i = 0; i < tabs.size(); i++) {
            BaseTabPage tab = tabs.get(i);
            tab.context = getContext();
            tab.rootView = LayoutInflater.from(getContext()).inflate(tab.position, this, false);
            addView(tab.rootView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // Each tab's onTabSelected runs once during building, whatever the selection, and only
            // then is the tab told whether it is the selected one. While selectedIndex is still
            // -1, every tab gets false.
            tab.onTabSelected();
            tab.onVisibilityChanged(i == selectedIndex);
            tab.rootView.setOnClickListener(new TabClickListener(this, i));
        }
    }

    /** Shows the tab at index as selected; the listener hears of clicks only. */
    public void setSelectedIndex(int index) {
        // An index outside the list leaves every tab told it is not visible.
        selectedIndex = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).onVisibilityChanged(i == index);
        }
    }

    public void setOnTabChangeListener(TabChangeListener listener) {
        tabChangeListener = listener;
    }

    public interface TabChangeListener {
        void onTabSelected(View view, int index);

        void onTabReselected(View view, int index);
    }

    /** A listener for the callbacks a caller doesn't need. */
    public static class NoOpTabChangeListener implements TabChangeListener {
        @Override
        public void onTabSelected(View view, int index) {
        }

        @Override
        public void onTabReselected(View view, int index) {
        }
    }
}
