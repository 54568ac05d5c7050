package com.amazon.gear.androidclientlib.util;

public class ReflectionUtils {
    /**
     * Returns {@code true} if the specified class is available for use.
     *
     * @param className The name of the class to check.
     */
    public static boolean isClassAvailable(String className) {
        try {
            // Loading also runs the class's static initializers. Only ClassNotFoundException
            // yields false.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
