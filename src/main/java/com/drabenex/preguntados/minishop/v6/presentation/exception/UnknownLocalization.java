/*
 * Defines a throwable that always carries a non-null message; the no-argument form passes mask 1,
 * so the message becomes an empty string.
 */
package com.drabenex.preguntados.minishop.v6.presentation.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UnknownLocalization extends Throwable {
    public UnknownLocalization() {
        this(null, 1, null);
    }

    public UnknownLocalization(String message) {
        super(message);
        // The null check runs after the Throwable is built, so a null message is rejected only
        // then.
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    // Default-argument bridge: bit 1 of mask selects the empty message.
    public UnknownLocalization(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : message);
    }
}
