/*
 * Closure run by an AspectJ around advice. run reads the state array given to the constructor: a
 * ServiceChatView at index 0, the clicked View at 1 and the JoinPoint at 2. It acts only on index
 * 0, clearing that view's unread count, and always returns null.
 */
package app.chat.input.listener;

import android.view.View;

import com.nortenix.component_service.widget.ServiceChatView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ环绕通知的闭包
 */
public class ViewUpdateTask extends AroundClosure{
    public ViewUpdateTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] arguments = this.state;
        ServiceChatView instance = (ServiceChatView) arguments[0];
        View clickedView = (View) arguments[1];
        JoinPoint joinPoint = (JoinPoint) arguments[2];
        ServiceChatView.clearUnreadCount(instance);
        return null;
    }
}
