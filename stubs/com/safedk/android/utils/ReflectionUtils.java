// Stand-in for com.safedk.android.utils.ReflectionUtils (SafeDK SDK, not served): reads a field,
// declared by the object's class or one of its superclasses, whatever its access.
package com.safedk.android.utils;

import java.lang.reflect.Field;

public class ReflectionUtils {

    public static Object getFieldValue(Object object, String fieldName) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + fieldName + " in " + object.getClass());
    }
}
