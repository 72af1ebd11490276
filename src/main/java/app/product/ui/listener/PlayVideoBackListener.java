/*
 * Finishes the video activity it holds whenever the view it is attached to is clicked.
 */
package app.product.ui.listener;

import android.view.View;

import com.nortenix.component_product.ui.activity.PlayVideoActivity;

public class PlayVideoBackListener implements View.OnClickListener {

    public final PlayVideoActivity activity;

    public PlayVideoBackListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
