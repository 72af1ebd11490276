/*
 * Forwards right-slot clicks to config.rightListener with the rightViews index from the tag, not
 * the screen position.
 */
package app.ui.navbar;

import android.view.View;

public class RightItemClickListener implements View.OnClickListener {
    public final DefaultNavigationBar bar;

    public RightItemClickListener(DefaultNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {

        bar.config.rightListener.onItemClick(view, (int) (view.getTag()));
    }
}
