package app.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 防止连续点击事件
 * 用这个注解注释在点击事件方法上
 */
@Target(ElementType.METHOD)    // 这个注解可以注解的地方是 方法
@Retention(RetentionPolicy.RUNTIME)  // 运行时保留注解
public @interface LimitClick {
}
