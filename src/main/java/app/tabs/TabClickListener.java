/*
 * Click handler bound to one tab index: a click on another tab selects it and reports selection, a
 * click on the current tab reports reselection.
 */
package app.tabs;

import android.view.View;

import com.nortenix.ui.tab.TabsNavigationBar;

public class TabClickListener implements View.OnClickListener {

    public final TabsNavigationBar bar;
    public final int index;

    public TabClickListener(TabsNavigationBar bar, int index) {
        this.bar = bar;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (bar.selectedIndex != index) {
            // Selection is updated before the listener runs, so the listener sees the bar already
            // switched.
            bar.setSelectedIndex(index);
            if (bar.tabChangeListener != null) {
                bar.tabChangeListener.onTabSelected(v, index);
            }
        } else if (bar.tabChangeListener != null) {
            bar.tabChangeListener.onTabReselected(v, index);
        }
    }
}
