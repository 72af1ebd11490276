/*
 * Pushes the order detail status title below the title bar by setting its top margin to the bar's
 * current height plus a 20dp gap.
 */
package order.ui.listener;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortenix.component_order.ui.activity.OrderDetailActivity;
import app.util.CommonUtils;

/**
 * 设置顶部的间距
 */
public class OrderDetailTopMarginRunnable implements Runnable {
    public final OrderDetailActivity activity;

    public OrderDetailTopMarginRunnable(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getHeight returns 0 before layout, so this must run after the title bar is measured.
        int titleHeight = activity.titleBar.getHeight();
        // The status title sits below the title bar, offset by 20dp beyond its height.
        int topMargin = titleHeight + CommonUtils.dp2px(20.0F);
        // The cast requires statusTitle to sit directly inside a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) activity.statusTitle.getLayoutParams();
        params.topMargin = topMargin;
        activity.statusTitle.setLayoutParams(params);
    }
}
