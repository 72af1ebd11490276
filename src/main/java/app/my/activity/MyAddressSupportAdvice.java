package app.my.activity;

import android.view.View;

import com.nortenix.component_my.ui.activity.MyAddressActivity;

import app.util.CommonUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Proceeding passes the view to handleClick (the add-new-address button). State slots 0 to 2 hold
 * the activity, the view and the join point.
 */
public class MyAddressSupportAdvice extends AroundClosure {
    public MyAddressSupportAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        MyAddressActivity activity = (MyAddressActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];
        MyAddressActivity.handleClick(activity, view);
        return null;
    }
}
