/*
 * Reads fields and calls methods by name through reflection. The search starts at the object's
 * class and walks up the superclasses until a match is found, and access checks are lifted so
 * private members work. A NoSuchFieldException or NoSuchMethodException propagates when nothing in
 * the chain matches.
 */
package com.zalviria.sdk;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionUtils {

    /**
     * getDeclaredMethod sees only members declared on that exact class, so inherited and private
     * methods need this walk up the hierarchy.
     */
    private static Object invokeMethodInHierarchy(Class<?> clazz,
                                 Object object,
                                 String methodName,
                                 Class[] paramTypes,
                                 Object ... params)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        while (true) {
            try {
                Method method = clazz.getDeclaredMethod(methodName, paramTypes);
                method.setAccessible(true);
                return method.invoke(object, params);
            } catch (NoSuchMethodException e) {
                // E.g. a method declared on Base, called on a Derived instance: the Derived lookup
                // fails, then the Base lookup succeeds. Past Object the last exception is
                // rethrown.
                clazz = clazz.getSuperclass();
                if (clazz == null) {
                    throw e;
                }
            }
        }
    }

    public static Object getField(Object object, String fieldName)
            throws IllegalAccessException, NoSuchFieldException {

        Field field = findField(object.getClass(), fieldName);
        if (field != null) {
            field.setAccessible(true);
            return field.get(object);
        }

        return null;
    }

    public static Object invokeMethod(Object object, String methodName, int parameterCount, final Object... params)
        throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // paramTypes is empty, so the lookup matches only a method with no parameters. params is
        // handed to invoke as given.
        Class[] paramTypes = {};
        Class<?> clazz = object.getClass();
        return invokeMethodInHierarchy(clazz, object, methodName, paramTypes, params);
    }

    private static Field findField(Class clazz, String name) throws NoSuchFieldException {
        while (true) {
            try {
                // Same upward walk as invokeMethodInHierarchy, so a private field declared on a
                // superclass is still found.
                return clazz.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
                if (clazz == null) {
                    throw e;
                }
            }
        }
    }
}
