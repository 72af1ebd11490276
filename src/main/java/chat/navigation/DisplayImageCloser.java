/*
 * Finishes the ChatDisplayImageActivity when the left item of its navigation bar is clicked,
 * whatever view and id are reported.
 */
package chat.navigation;

import android.view.View;

import com.nortenix.component_service.ui.activity.ChatDisplayImageActivity;

import app.ui.navbar.DefaultNavigationBar;

public class DisplayImageCloser implements DefaultNavigationBar.OnLeftItemClickListener {

    public final ChatDisplayImageActivity activity;

    public DisplayImageCloser(ChatDisplayImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int id) {
        activity.finish();
    }
}
