/*
 * Supplies the address list's empty view and routes taps on its add-new-address button through
 * LimitClickAspect. onClick builds a join point and packs this object, the view and the join point
 * into an AddressEmptyRetryAdvice. It then hands the linked proceeding join point to limitClick.
 * That advice runs retryRunnable only if the join point proceeds.
 */
package app.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.product2.NetworkErrorStateView;

import com.nortenix.component_my.R;

import java.lang.annotation.Annotation;

import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddressEmptyStateView extends NetworkErrorStateView implements View.OnClickListener {

    /**
     * Set once by the constructor and run by AddressEmptyRetryAdvice. When it is null, a
     * proceeding click does nothing.
     */
    public Runnable retryRunnable;
    public AddressEmptyStateView(Runnable retryRunnable) {
        this.retryRunnable = retryRunnable;
    }

    @Override
    public View createEmptyView(Context context, Runnable retryRunnable) {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.my_state_address_empty, null);
        // The button's clicks come to this object. The runnable that ends up running is therefore
        // the field, not the retryRunnable argument of this method.
        emptyView.findViewById(R.id.address_empty_add_new_address_btn).setOnClickListener(this);
        return emptyView;
    }

    @LimitClick
    @Override
    public void onClick(View v) {
        try {
            // This object is recorded as both this and target, and v as the only argument, against
            // the static part built once in the static block.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            LimitClickAspect aspect = LimitClickAspect.getInstance();
            Object[] closureState = {this, v, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint =
                    new AddressEmptyRetryAdvice(closureState).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickAnnotation;
            // The LimitClick annotation is found by reflection on the first click and cached in
            // the static field for later clicks. A NoSuchMethodException here reaches the catch
            // below.
            if (annotation == null) {
                annotation = AddressEmptyStateView.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(LimitClick.class);
                clickAnnotation = annotation;
            }
            LimitClick limitClick = (LimitClick) annotation;
            // Whether the retry runs, and when, is decided inside limitClick.
            aspect.limitClick(proceedingJoinPoint);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable unchanged, including checked ones
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final JoinPoint.StaticPart clickJoinPoint;
    /**
     * Null until the first click fills it in.
     */
    public static Annotation clickAnnotation;

    static {
        Factory aspectFactory =
                new Factory("AddressMultiStateAdapter.java", AddressEmptyStateView.class);
        clickJoinPoint = aspectFactory.makeSJP("method-execution", aspectFactory.makeMethodSig("1", "onClick",
                "com.nortenix.component_my.ui.adapter.AddressMultiStateAdapter",
                "android.view.View", "v", "", "void"), 34);
    }


}
