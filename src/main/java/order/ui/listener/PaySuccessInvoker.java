package order.ui.listener;

import android.view.View;

import com.nortenix.component_order.ui.activity.PaySuccessActivity;

/**
 * 进入首页的映射
 */
public class PaySuccessInvoker extends n.a.b.a.a_2 {
    public PaySuccessInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] target) {
        // Only element 0 of a_5 is passed on, and it must be the PaySuccessActivity or the cast
        // fails.
        Object[] obj = a_5;
        PaySuccessActivity activity = (PaySuccessActivity) obj[0];
        View view = (View) obj[1];
        n.a.a.a_2 context = (n.a.a.a_2) obj[2];
        PaySuccessActivity.finishToHome(activity);

        return null;
    }
}
