package app.product.ui.listener;

import android.view.View;

import com.nortenix.component_product.entity.ProductEvaluate;
import com.nortenix.component_product.ui.activity.ProductActivity;

/**
 * <p> 转发商品评价的点击，跳转商品评价页面 </p>
 */
public class EvaluateTask extends n.a.b.a.a_2 {

    /**
     * args keeps a fixed order: activity, view, evaluate, a fourth object, then a context.
     */
    public EvaluateTask(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] args) {
        // The casts below depend on that order. An element of another type throws
        // ClassCastException.
        Object[] arguments = this.a_5;
        ProductActivity activity = (ProductActivity) arguments[0];
        View view = (View) arguments[1];
        ProductEvaluate evaluate = (ProductEvaluate) arguments[2];
        // The fourth element goes to this call before the navigation runs.
        a.a.a.a.g1.l.f1.a_2.a(arguments[3]);
        n.a.a.a_2 context = (n.a.a.a_2) arguments[4];
        // 跳转商品评价页面
        ProductActivity.navigateProductEvaluate(evaluate);
        return null;
    }
}
