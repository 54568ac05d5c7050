package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.ranking.infrastructure.error.ErrorNotifier;

import f.e0.c.a_2;
import f.e0.d.n;

/**
 * invoke returns a fresh notifier each time. Factory shares one by reaching it through a single
 * delegate.
 */
final class ErrorNotifierProvider extends n<ErrorNotifier> implements a_2<ErrorNotifier> {
    public static final ErrorNotifierProvider INSTANCE = new ErrorNotifierProvider();

    @Override
    public final ErrorNotifier invoke() {
        return new ErrorNotifier();
    }

    ErrorNotifierProvider() {
        super(0);
    }
}
