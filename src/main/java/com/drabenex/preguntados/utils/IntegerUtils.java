package com.drabenex.preguntados.utils;

/**
 * Counters that show at most a given number: above it, the maximum in the caller's format
 * (e.g. "%d+" gives "99+").
 */
public final class IntegerUtils {

    private IntegerUtils() {
    }

    public static String getLimitedNumberString(long value, int max, String limitFormat) {
        if (value > max) {
            return String.format(limitFormat, max);
        }
        return String.valueOf(value);
    }
}
