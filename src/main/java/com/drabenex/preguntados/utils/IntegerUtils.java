package com.drabenex.preguntados.utils;

import android.content.Context;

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

    /**
     * The quantity string of a plural resource for the value, shown at most as max: above it the
     * number reads max followed by the suffix (e.g. "99+ days").
     */
    public static String getLimitedNumberString(Context context, int value, int max, int pluralsResId, String limitSuffix) {
        int shown = Math.min(value, max);
        String text = context.getResources().getQuantityString(pluralsResId, shown, shown);
        return value > max ? text.replaceFirst(String.valueOf(max), max + limitSuffix) : text;
    }
}
