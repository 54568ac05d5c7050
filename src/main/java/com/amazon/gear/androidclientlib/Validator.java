/*
 * Argument checks: isNull only tests, while isTrue and notNull throw IllegalArgumentException with
 * the caller's message when the condition fails.
 */
package com.amazon.gear.androidclientlib;

public final class Validator {

    private static final String TAG = Validator.class.getName();

    private Validator() {
        throw new RuntimeException("This utility class isn't meant to be instantiated");
    }

    /**
     * GearConfig and GearSDK use this for null tests on schemes, hosts, Uris and tags.
     */
    public static boolean isNull(Object o) {
        return (o == null);
    }

    public static void isTrue(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void notNull(Object o, String message) {
        if (o == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
