/*
 * Supplies a new ExtraChanceServiceException on each call, letting Maybe.error create a fresh
 * error per subscription when the client's response is empty.
 */
package com.drabenex.preguntados.extrachance.infrastructure.service;

import java.util.concurrent.Callable;

final class ServiceExceptionSupplier<V> implements Callable<Throwable> {
    public static final ServiceExceptionSupplier INSTANCE = new ServiceExceptionSupplier();

    @Override
    public final ExtraChanceServiceException call() {
        return new ExtraChanceServiceException();
    }
}
