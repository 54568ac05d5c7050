package com.drabenex.ads.core.domain.space.tracking;

import f.g0.c.a_2;
import f.g0.d.m;
import f.g0.d.n;

/**
 * Reads the exception's localized message only when the log text is requested.
 */
final class ExceptionMessage extends n<String> implements a_2<String> {

    final Exception exception;

    @Override
    public final String invoke() {
        String localizedMessage = this.exception.getLocalizedMessage();
        m.a((Object) localizedMessage, "e.localizedMessage");
        return localizedMessage;
    }

    ExceptionMessage(Exception exc) {
        super(0);
        this.exception = exc;
    }
}
