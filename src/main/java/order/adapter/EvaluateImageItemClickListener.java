package order.adapter;

import android.view.View;

import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.EvaluateImage;
import com.nortenix.component_order.entity.EvaluateOrderInfo;
import com.nortenix.component_order.ui.activity.EvaluateOrderActivity;

import app.core.common.adapter.base.BaseListAdapter;
import app.ui.ToastHelper;
import f.i.a.a.s0.i_2;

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
                // The picker opens while the item holds at most five images. Otherwise only the
                // limit toast shows.
                if (info.images.size() <= 5) {
                    // Every branch does nothing without an actionListener, and the cast requires
                    // an ItemActionListener.
                    if (owner.actionListener != null) {
                        EvaluateOrderActivity activity = ((EvaluateOrderActivity.ItemActionListener) owner.actionListener).activity;
                        // Records which order item the picked media belongs to.
                        activity.evaluatePosition = position;
                        // -1 means no existing grid slot is selected, because this is a new pick.
                        EvaluateOrderActivity.setSelectedImageIndex(activity, -1);
                        EvaluateOrderActivity.getImagePicker(activity).open();
                    }
                } else {
                    ToastHelper.show(i_2.c(R.string.max_select_five_pictures));
                }
                break;
            case 1:
                if (owner.actionListener != null) {
                    EvaluateOrderActivity activity = ((EvaluateOrderActivity.ItemActionListener) owner.actionListener).activity;
                    activity.evaluatePosition = position;
                    EvaluateOrderActivity.openVideoPicker(activity);
                }
                break;
            case 2:
                if (owner.actionListener != null) {
                    EvaluateOrderActivity activity = ((EvaluateOrderActivity.ItemActionListener) owner.actionListener).activity;
                    activity.evaluatePosition = position;
                    // position1 is the grid slot, and it counts the leading video entry when one
                    // exists.
                    EvaluateOrderActivity.setSelectedImageIndex(activity, position1);
                    EvaluateOrderActivity.getImageMenu(activity).dialog.show();
                }
                break;
            case 3:
                if (owner.actionListener != null) {
                    EvaluateOrderActivity activity = ((EvaluateOrderActivity.ItemActionListener) owner.actionListener).activity;
                    activity.evaluatePosition = position;
                    EvaluateOrderActivity.getVideoMenu(activity).dialog.show();
                }
                break;
        }
    }
}
