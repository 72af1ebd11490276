/*
 * Runnable that calls hideLoadingDialog on the stored UpdateActivity when run, so the call can be
 * posted for later.
 */
package app.my.activity;

import com.nortenix.component_my.ui.activity.UpdateActivity;

public class UpdateHideLoadingRunnable implements Runnable {
    public final UpdateActivity activity;

    public UpdateHideLoadingRunnable(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoadingDialog();
    }
}
