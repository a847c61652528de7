package com.valroza.guaxinim.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Helpers that work on any object.
 */
public final class ObjectUtilities {

    private ObjectUtilities() {
    }

    /**
     * Returns the first of the given values that is not null, or null when all of them are.
     */
    @SafeVarargs
    public static <T> T coalesce(T... values) {
        for (T value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /**
     * Returns every non-static field of the object's class and of its superclasses, whatever its
     * visibility, with the value it holds in the object. The object's own class comes first, each
     * class's fields in the order reflection gives them.
     */
    public static Map<Field, Object> getFieldsAndValues(Object object) {
        Map<Field, Object> fieldsAndValues = new LinkedHashMap<Field, Object>();
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    fieldsAndValues.put(field, field.get(object));
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException("Could not read field " + field, ex);
                }
            }
        }
        return fieldsAndValues;
    }

}
