/*
 * Checked exception that carries a required message. A null message throws only after the call to
 * super has run.
 */
package com.drabenex.preguntados.minishop.v2.core.domain.exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidProductPriceException extends Exception {
    public InvalidProductPriceException(String message) {
        super(message);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }
}
