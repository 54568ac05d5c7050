/*
 * Supplies a fallback value when a string is null.
 */
package com.amazon.gear.androidclientlib;

public final class StringHelper {

    private final static String TAG = StringHelper.class.getName();

    private StringHelper() {
        throw new RuntimeException("This utility class isn't meant to be instantiated");
    }

    /**
     * Only null triggers the replacement; an empty string is returned as it is.
     */
    public static String getString(String originalString, String replacementString) {
        if (originalString == null) {
            return replacementString;
        } else {
            return originalString;
        }
    }
}
