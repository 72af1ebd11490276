package order.ui.listener;

import android.view.View;

import com.nortenix.component_order.ui.activity.EvaluateOrderActivity;

/**
 * 提交评价 监听器
 */
public class EvaluateOrderMethodInvoker extends n.a.b.a.a_2 {
    public EvaluateOrderMethodInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] target) {
        // Arguments come from a_5, not from target. Element 0 must be the EvaluateOrderActivity,
        // or the cast throws.
        Object[] obj = a_5;
        EvaluateOrderActivity activity = (EvaluateOrderActivity) obj[0];
        View view = (View) obj[1];
        n.a.a.a_2 context = (n.a.a.a_2) obj[2];
        EvaluateOrderActivity.submitEvaluate(activity);

        return null;
    }
}
