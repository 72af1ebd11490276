/*
 * Reacts to a payment checkbox being checked by storing its pay type as the activity's
 * paymentPlugin and changing the state of the two checkboxes it was given.
 */
package order.ui.listener;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.nortenix.component_order.ui.activity.OrderPayActivity;

/**
 * 选择框的监听
 */
public class OrderPayCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final OrderPayActivity activity;
    public final String payType;
    public final CheckBox selectedBox;
    public final CheckBox otherBox;

    public OrderPayCheckListener(OrderPayActivity activity, String payType, CheckBox selectedBox, CheckBox otherBox) {
        this.activity = activity;
        this.payType = payType;
        this.selectedBox = selectedBox;
        this.otherBox = otherBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing, so paymentPlugin keeps the last type that was checked.
        if (isChecked) {
            activity.paymentPlugin = payType;
            // selectedBox is unchecked and left clickable while otherBox is made unclickable;
            // which real boxes these are depends on how the caller built the listener.
            selectedBox.setChecked(false);
            selectedBox.setClickable(true);
            otherBox.setClickable(false);
        }
    }
}
