/*
 * Lazy log text for an exception: invoke returns the exception's localized message, computed on
 * each call rather than at construction.
 */
package com.drabenex.ads.core.domain.space.tracking;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ExceptionMessage extends Lambda<String> implements Function0<String> {

    final Exception exception;

    @Override
    public final String invoke() {
        String localizedMessage = this.exception.getLocalizedMessage();
        // Throws when getLocalizedMessage returns null, which Throwable allows for an exception
        // made without a message.
        Intrinsics.checkExpressionValueIsNotNull((Object) localizedMessage, "e.localizedMessage");
        return localizedMessage;
    }

    ExceptionMessage(Exception exc) {
        super(0);
        this.exception = exc;
    }
}
