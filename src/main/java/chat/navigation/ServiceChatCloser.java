/*
 * Finishes the ServiceChatActivity when the left item of its navigation bar is clicked, ignoring
 * the view and id that are passed in.
 */
package chat.navigation;

import android.view.View;

import com.nortenix.component_service.ui.activity.ServiceChatActivity;

import app.ui.navbar.DefaultNavigationBar;

public class ServiceChatCloser implements DefaultNavigationBar.OnLeftItemClickListener {

    public final ServiceChatActivity activity;

    public ServiceChatCloser(ServiceChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int id) {
        activity.finish();
    }
}
