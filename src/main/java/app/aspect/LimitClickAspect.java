/*
 * Around advice for LimitClick: runs the intercepted method only when ClickGuard reports that the
 * click is not within 800 ms of the previous one. One instance is built eagerly and exposed
 * through both aspectOf and getInstance.
 */
package app.aspect;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 处理 {@link LimitClick} 注解的切面
 */
public class LimitClickAspect {

    public static LimitClickAspect instance;
    /**
     * Cause kept for the NoAspectBoundException thrown by aspectOf.
     */
    public static Throwable initError;

    static {
        try {
            instance = new LimitClickAspect();
        } catch (Throwable e) {
            initError = e;
        }
    }

    public static LimitClickAspect aspectOf() {
        if (instance == null) {
            throw new NoAspectBoundException("com.nortenix.frame.aspect.LimitClickAspect",
                    initError);
        } else {
            return instance;
        }
    }


    /** Same as {@link #aspectOf()}. */
    public static LimitClickAspect getInstance() {
        return aspectOf();
    }

    /** Same as {@link #aroundLimitClick}. */
    public void limitClick(ProceedingJoinPoint joinPoint) {
        aroundLimitClick(joinPoint);
    }

    /**
     * 距上次点击不足800毫秒时不执行被注解的方法
     */
    public void aroundLimitClick(ProceedingJoinPoint joinPoint) {
        // ClickGuard keeps one shared timestamp, so a click on any LimitClick method suppresses a
        // click on any other within 800 ms.
        if (!ClickGuard.getInstance().isFastClick()) {
            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                // Exceptions from the clicked method are printed and swallowed.
                throwable.printStackTrace();
            }
        }

    }


}
