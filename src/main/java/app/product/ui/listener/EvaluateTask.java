/*
 * Handles a review click as an AspectJ around-closure. run reads its inputs from the state array
 * given to the constructor, expecting the activity, view, review item, an int-convertible value
 * and the join point in slots 0 to 4. It then opens the review page for that item through
 * ProductActivity's static method and returns null.
 */
package app.product.ui.listener;

import android.view.View;

import com.nortenix.component_product.entity.ProductEvaluate;
import com.nortenix.component_product.ui.activity.ProductActivity;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * <p> 转发商品评价的点击，跳转商品评价页面 </p>
 */
public class EvaluateTask extends AroundClosure {

    public EvaluateTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Each cast fails with a ClassCastException if the constructor's array does not follow
        // this slot order.
        Object[] arguments = this.state;
        ProductActivity activity = (ProductActivity) arguments[0];
        View view = (View) arguments[1];
        ProductEvaluate evaluate = (ProductEvaluate) arguments[2];
        Conversions.intValue(arguments[3]);
        JoinPoint context = (JoinPoint) arguments[4];
        // 跳转商品评价页面
        ProductActivity.navigateProductEvaluate(evaluate);
        return null;
    }
}
