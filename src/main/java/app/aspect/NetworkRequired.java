package app.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 检查网络情况，如果没有网络，则不执行被注解的方法
 * 用在方法上
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NetworkRequired {
    /**
     * 为 true 时，断网后调用目标对象上被 {@link Subscribe} 标记的方法；否则只提示检查网络
     */
    boolean hasNetUnavailable() default false;
}
