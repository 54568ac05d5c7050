/*
 * Supplies a new ConsumeApiFailedException on each call. Completable.error calls it once per
 * subscriber, so every failed subscription gets its own exception instance.
 */
package com.drabenex.billingv2.infrastructure.service;

import com.drabenex.billingv2.core.domain.exception.consume.ConsumeApiFailedException;

import java.util.concurrent.Callable;

final class ConsumeApiFailedSupplier<V> implements Callable<Throwable> {
    public static final ConsumeApiFailedSupplier INSTANCE = new ConsumeApiFailedSupplier();

    ConsumeApiFailedSupplier() {
    }

    @Override // java.util.concurrent.Callable
    public final ConsumeApiFailedException call() {
        return new ConsumeApiFailedException();
    }
}
