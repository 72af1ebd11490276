package order.ui.listener;

import android.view.View;

import com.nortenix.component_order.entity.OrderInfo;
import com.nortenix.component_order.ui.activity.OrderDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 具体商品的映射
 */
public class OrderDetailItemInvoker extends AroundClosure {
    public OrderDetailItemInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] target) {
        // state holds five elements here: activity, view, the item bean at index 2, a value at index
        // 3, and the context at index 4.
        Object[] obj = state;
        OrderDetailActivity activity = (OrderDetailActivity) obj[0];
        View view = (View) obj[1];
        OrderInfo.ItemsBean bean = (OrderInfo.ItemsBean) obj[2];
        Conversions.intValue(obj[3]);
        JoinPoint context = (JoinPoint) obj[4];
        // Opening the goods page needs only the item bean.
        OrderDetailActivity.openGoods(bean);

        return null;
    }
}
