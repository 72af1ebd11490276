package app.aspect;

import n.a.b.a.a_2;
import n.a.b.b.c_2;

/**
 * 处理 {@link LimitClick} 注解的切面
 */
public class LimitClickAspect {

    public static LimitClickAspect instance;
    public static Throwable initError;

    static {
        // Same pattern as CheckNetAspect: a construction failure is kept for getInstance to throw.
        try {
            instance = new LimitClickAspect();
        } catch (Throwable e) {
            initError = e;
        }
    }

    public static LimitClickAspect getInstance() {
        if (instance == null) {
            throw new n.a.a.b("com.nortenix.frame.aspect.LimitClickAspect",
                    initError);
        } else {
            return instance;
        }
    }


    /**
     * 距上次点击不足800毫秒时不执行被注解的方法
     */
    public void limitClick(n.a.a.c_2 joinPoint) {
        // One ClickGuard is shared by every @LimitClick method, so a click on one method can
        // suppress a click on another within 800 ms.
        if (!ClickGuard.getInstance().isFastClick()) {
            c_2 c2 = (c_2) joinPoint;
            try {
                a_2 baseMethodInvoker = c2.c;
                if (baseMethodInvoker != null) {
                    baseMethodInvoker.a(baseMethodInvoker.a_5);
                }
            } catch (Throwable throwable) {
                // Exceptions from the method are printed, not rethrown.
                throwable.printStackTrace();
            }
        }

    }


}
