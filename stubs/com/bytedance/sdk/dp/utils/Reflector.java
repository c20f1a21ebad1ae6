// Stand-in for a Pangle content SDK (DP) internal: Reflector, reads a declared field by name.
package com.bytedance.sdk.dp.utils;

import java.lang.reflect.Field;

public final class Reflector {
    private final Class<?> type;
    private Field field;

    private Reflector(Class<?> type) {
        this.type = type;
    }

    public static Reflector with(Object target) {
        return new Reflector(target.getClass());
    }

    public Reflector field(String name) throws NoSuchFieldException {
        Class<?> c = type;
        while (c != null) {
            try {
                field = c.getDeclaredField(name);
                field.setAccessible(true);
                return this;
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Object target) throws IllegalAccessException {
        return (T) field.get(target);
    }
}
