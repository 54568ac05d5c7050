/*
 * Error handler for the backend consume call. Whatever Throwable arrives is discarded and replaced
 * by a Completable that fails with an exception from ConsumeApiFailedSupplier.
 */
package com.drabenex.billingv2.infrastructure.service;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ConsumeErrorMapper<T, R> implements Function<Throwable, CompletableSource> {
    public static final ConsumeErrorMapper INSTANCE = new ConsumeErrorMapper();

    ConsumeErrorMapper() {
    }

    @Override
    public final Completable apply(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "it");
        return Completable.error(ConsumeApiFailedSupplier.INSTANCE);
    }
}
