/*
 * Writes each star change from the rating bar straight into the row's appraise value; the adapter
 * argument is not kept.
 */
package order.adapter;

import com.nortenix.component_order.entity.EvaluateOrderInfo;
import com.nortenix.ui.RateBar;

public class RatingChangeListener implements RateBar.OnRatingChangeListener {
    public final EvaluateOrderInfo info;

    public RatingChangeListener(EvaluateOrderAdapter owner, EvaluateOrderInfo info) {
        this.info = info;
    }

    @Override
    public void onRatingChange(int star) {
        info.appraise = star;
    }
}
