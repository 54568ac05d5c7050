/*
 * Static guard methods that throw at once when a condition fails or a reference is null. The
 * checkNotNull forms return their argument, so a check can sit inline inside an assignment.
 */
package com.drabenex.preguntados.model.validation;

import androidx.annotation.Nullable;

/**
 * Validation Helper
 */
public class Preconditions {

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkArgument(boolean expression, @Nullable Object errorMessage) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null" rather than failing.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static <T> T checkNotNull(T reference, @Nullable Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * The caller builds the exception before the call, so it is created even when the reference
     * turns out non-null; it is thrown unchanged.
     */
    public static <T> T checkNotNull(T reference, RuntimeException exception) {
        if (reference == null) {
            throw exception;
        }
        return reference;
    }
}
