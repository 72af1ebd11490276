/*
 * Shows the order detail activity's dialog on each click; the dialog is looked up through
 * activity.dialog when clicked, so it must already be built.
 */
package order.ui.listener;

import android.view.View;

import com.nortenix.component_order.ui.activity.OrderDetailActivity;

/**
 * 展示对话框 监听器
 */
public class OrderDetailDialogShowClickListener implements View.OnClickListener {
    public final OrderDetailActivity activity;

    public OrderDetailDialogShowClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dialog.show();
    }
}
