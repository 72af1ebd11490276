/*
 * Calls, by reflection and with no arguments, the first Subscribe-annotated method found on an
 * object's class or its superclasses. post consults methodCache by concrete class before
 * searching, and findSubscribeMethod checks the class's declared methods and then recurses into
 * the superclass.
 */
package app.aspect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 模仿EventBus
 */
public class EventBus {

    public static volatile EventBus mInstance;

    public static EventBus getInstance() {
        if (mInstance == null) {
            synchronized (EventBus.class) {
                if (mInstance == null) {
                    mInstance = new EventBus();
                }
            }
        }
        return mInstance;
    }

    public HashMap<Class, Method> methodCache = new HashMap<Class, Method>();

    /**
     * 反射调用目标对象上被 {@link Subscribe} 标记的方法
     */
    public void post(Object targetObj) {

        Method subscribeMethod;
        // targetObj must be non-null, because getClass on null throws NullPointerException.
        if ((subscribeMethod = methodCache.get(targetObj.getClass()))==null) {
            subscribeMethod = findSubscribeMethod(targetObj.getClass());
        }

        if (subscribeMethod != null) {
            // 反射执行方法
            try {
                //保证方法可调用
                subscribeMethod.setAccessible(true);
                // No arguments are passed, so a subscriber with parameters throws
                // IllegalArgumentException, which is not caught here.
                subscribeMethod.invoke(targetObj);
            } catch (IllegalAccessException e) {
                // Failures inside the subscriber arrive wrapped in InvocationTargetException and
                // are only printed.
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 递归找出标记的方法，包括父类，都没找到则返回null
     */
    public final Method findSubscribeMethod(Class<?> clazz) {
        // 遍历所有方法
        Method[] declaredMethods = clazz.getDeclaredMethods();
        // getDeclaredMethods returns methods in no fixed order, so if one class has several
        // annotated methods, which one is chosen is undefined.
        for (Method method : declaredMethods) {
            // 找到有标记的方法
            if (method.isAnnotationPresent(
                    Subscribe.class)) {
                return method;
            }

        }
        // 递归查找父类
        Class<?> superclass = clazz.getSuperclass();
        // The subclass is searched before its parents, and recursion ends at Object, whose
        // superclass is null.
        if (superclass != null) {
            Method method;
            if ((method = findSubscribeMethod(superclass)) != null) {
                return method;
            }
        }
        return null;
    }
}
