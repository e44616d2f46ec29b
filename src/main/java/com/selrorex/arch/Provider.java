/*
 * Process-wide registry mapping a class key to one instance: App registers at startup, and screens
 * fetch by class with get or have @Provide fields filled by provide. A key that was never
 * registered fails fast instead of yielding null.
 */
package com.selrorex.arch;

import android.support.annotation.NonNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class Provider {

    private static final Map<Class<?>, Object> instances = new HashMap<>();

    private Provider() {
    }

    public static <T> void register(@NonNull Class<T> type, @NonNull T instance) {
        // A second register for the same key replaces the first instance.
        instances.put(type, instance);
    }

    @NonNull
    public static <T> T get(@NonNull Class<T> type) {
        Object instance = instances.get(type);
        if (null == instance) {
            throw new IllegalStateException("Nothing is registered for " + type.getName());
        }
        return type.cast(instance);
    }

    /**
     * Fills each @Provide field of the target's class and of its superclasses, private ones too.
     */
    public static void provide(@NonNull Object target) {
        for (Class<?> type = target.getClass(); null != type; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Provide.class)) {
                    field.setAccessible(true);
                    try {
                        // The field's declared type is the lookup key, so a field typed by an
                        // implementation class fails when only its interface was registered.
                        field.set(target, get(field.getType()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
