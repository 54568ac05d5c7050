/*
 * Checked exception whose message must be non-null; a null message throws NullPointerException
 * from the constructor.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain.exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class NoQuestionRemainingException extends Throwable {

    public NoQuestionRemainingException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
