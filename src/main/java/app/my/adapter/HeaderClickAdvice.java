/*
 * Runs the header click once the click aspect proceeds: it unpacks the state array built in
 * MyHeaderDelegateAdapter.onClick and hands the adapter and view to handleClick.
 */
package app.my.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * @Title: HeaderClickAdvice
 */
public class HeaderClickAdvice extends AroundClosure {
    public HeaderClickAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Reads the state captured at construction, not the run argument, so the slot order must
        // match the array built in onClick.
        Object[] param = this.state;
        MyHeaderDelegateAdapter adapter = (MyHeaderDelegateAdapter) param[0];
        View view = (View) param[1];
        JoinPoint joinPoint = (JoinPoint) param[2];
        MyHeaderDelegateAdapter.handleClick(adapter, view);
        return null;
    }
}
