package com.nortenix.core.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 反射工具
 */
public class ReflectUtil {
    /**
     * Walks up from clazz to the first generic superclass whose type argument at index is a class
     * assignable to bound; null when there is none.
     */
    public static Class getActualTypeArgumentClass(Class clazz, int index, Class bound) {
        for (Class c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
                if (index < arguments.length && arguments[index] instanceof Class
                        && bound.isAssignableFrom((Class) arguments[index])) {
                    return (Class) arguments[index];
                }
            }
        }
        return null;
    }
}
