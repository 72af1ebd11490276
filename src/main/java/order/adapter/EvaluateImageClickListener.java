/*
 * Forwards a tap on one grid cell to the grid adapter's item listener, passing the cell's entry
 * and position. It does nothing when no listener is set.
 */
package order.adapter;

import android.view.View;

import com.nortenix.component_order.entity.EvaluateImage;

public class EvaluateImageClickListener implements View.OnClickListener {
    public final EvaluateImageAdapter owner;
    public final EvaluateImage image;
    public final int position;

    public EvaluateImageClickListener(EvaluateImageAdapter owner, EvaluateImage image, int position) {
        this.owner = owner;
        this.image = image;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after binding still receives the tap.
        if (null != EvaluateImageAdapter.getOnLvViewClickListener(owner)) {
            owner.mOnLvViewClick.onClick(view, image, position);
        }
    }
}
