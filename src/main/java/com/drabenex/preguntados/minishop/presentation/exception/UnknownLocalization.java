/*
 * Throwable for an unknown localization, whose message defaults to an empty string.
 */
package com.drabenex.preguntados.minishop.presentation.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UnknownLocalization extends Throwable {

    public UnknownLocalization() {
        this(null, 1, null);
    }

    public UnknownLocalization(String message) {
        super(message);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    /**
     * Defaults-aware constructor: mask bit 1 replaces the message with "". The no-arg constructor
     * passes mask 1, so its message is "".
     */
    public UnknownLocalization(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : message);
    }

}
