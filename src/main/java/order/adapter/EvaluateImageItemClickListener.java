package order.adapter;

import android.view.View;

import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.EvaluateImage;
import com.nortenix.component_order.entity.EvaluateOrderInfo;

import app.view.adapter.base.BaseListAdapter;
import app.ui.ToastHelper;
import app.util.CommonUtils;

/**
 * Handles taps in one order item's media grid. Here position is the order item, and position1 is
 * the tapped grid slot.
 */
public class EvaluateImageItemClickListener implements BaseListAdapter.OnItemClickListener {
    public final EvaluateOrderAdapter owner;
    public final EvaluateOrderInfo info;
    public final int position;

    public EvaluateImageItemClickListener(EvaluateOrderAdapter owner, EvaluateOrderInfo info, int position) {
        this.owner = owner;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View view, Object obj, int position1) {
        EvaluateImage item = (EvaluateImage) obj;
        switch (item.type) {
            case 0:
                // The picker opens while the item holds fewer than five images. Otherwise only the
                // limit toast shows.
                if (info.images.size() < 5) {
                    // Every branch does nothing without an actionListener.
                    if (owner.actionListener != null) {
                        // Records which order item the picked media belongs to; no existing grid
                        // slot is selected, because this is a new pick.
                        owner.actionListener.addImage(position);
                    }
                } else {
                    ToastHelper.show(CommonUtils.getString(R.string.max_select_five_pictures));
                }
                break;
            case 1:
                if (owner.actionListener != null) {
                    owner.actionListener.addVideo(position);
                }
                break;
            case 2:
                if (owner.actionListener != null) {
                    // position1 is the grid slot, and it counts the leading video entry when one
                    // exists.
                    owner.actionListener.showImage(position, position1, null);
                }
                break;
            case 3:
                if (owner.actionListener != null) {
                    owner.actionListener.showVideo(position);
                }
                break;
        }
    }
}
