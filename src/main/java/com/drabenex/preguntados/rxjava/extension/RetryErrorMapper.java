/*
 * Stateless singleton that passes each retry-stream error through ioErrorFilter, so only
 * IOException and TimeoutException continue and others are rethrown.
 */
package com.drabenex.preguntados.rxjava.extension;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class RetryErrorMapper<T, R> implements Function<Throwable, Throwable> {
    public static final RetryErrorMapper INSTANCE = new RetryErrorMapper<>();

    RetryErrorMapper() {
    }

    @Override
    public final Throwable apply(Throwable it) throws Exception {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return SingleExtensionKt.ioErrorFilter().apply(it);
    }
}
