/*
 * Kotlin Function0 that Factory's errorNotifier lazy delegate runs once. invoke builds a new
 * ErrorNotifier on every call, so the sharing comes from the lazy and not from this class.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.infrastructure.error.ErrorNotifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ErrorNotifierProvider extends Lambda<ErrorNotifier> implements Function0<ErrorNotifier> {
    public static final ErrorNotifierProvider INSTANCE = new ErrorNotifierProvider();

    ErrorNotifierProvider() {
        super(0);
    }

    @Override
    public final ErrorNotifier invoke() {
        return new ErrorNotifier();
    }
}
