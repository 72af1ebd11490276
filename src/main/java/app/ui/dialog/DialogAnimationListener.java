/*
 * Drives BottomSheetDialog's exit animation: it marks the dialog as dismissing while the animation
 * runs, then closes it for real once the animation ends.
 */
package app.ui.dialog;

import android.view.animation.Animation;

public class DialogAnimationListener implements Animation.AnimationListener {
    public final BottomSheetDialog dialog;

    public DialogAnimationListener(BottomSheetDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        dialog.isDismissing = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.isDismissing = false;
        // Posting defers the close until after this animation callback returns; any exception from
        // it is only printed.
        dialog.contentView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.dismissNow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
