/*
 * Forwards left-slot clicks to config.leftListener, passing the list index that bindData stored in
 * the tag.
 */
package app.ui.navbar;

import android.view.View;

public class LeftItemClickListener implements View.OnClickListener {
    public final DefaultNavigationBar bar;

    public LeftItemClickListener(DefaultNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {

        bar.config.leftListener.onItemClick(view, (int) (view.getTag()));
    }
}
