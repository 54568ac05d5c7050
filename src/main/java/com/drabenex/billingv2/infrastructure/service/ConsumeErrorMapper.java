package com.drabenex.billingv2.infrastructure.service;

import k.a.Completable;
import k.a.CompletableSource;
import k.a.l0.Function;

import m.f0.d.Intrinsics;

/**
 * Ignores the incoming throwable and substitutes the supplier's exception. It holds no state, so
 * the single INSTANCE is shared.
 */
final class ConsumeErrorMapper<T, R> implements Function<Throwable, CompletableSource> {
    public static final ConsumeErrorMapper INSTANCE = new ConsumeErrorMapper();

    ConsumeErrorMapper() {
    }

    @Override
    public final Completable apply(Throwable throwable) {
        Intrinsics.c(throwable, "it");
        return Completable.y(ConsumeApiFailedSupplier.INSTANCE);
    }
}
