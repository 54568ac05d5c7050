/*
 * Supplies a new ErrorNotifier each time invoke() runs. Factory wraps INSTANCE in a lazy delegate,
 * so getErrorNotifier() returns the one notifier built on first use.
 */
package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.ranking.infrastructure.error.ErrorNotifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ErrorNotifierProvider extends Lambda<ErrorNotifier> implements Function0<ErrorNotifier> {
    public static final ErrorNotifierProvider INSTANCE = new ErrorNotifierProvider();

    @Override
    public final ErrorNotifier invoke() {
        return new ErrorNotifier();
    }

    ErrorNotifierProvider() {
        super(0);
    }
}
