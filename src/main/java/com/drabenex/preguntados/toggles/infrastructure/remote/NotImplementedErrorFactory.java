/*
 * Supplies a new kotlin NotImplementedError on each call through a shared stateless INSTANCE, for
 * any place that accepts a Callable yielding a Throwable.
 */
package com.drabenex.preguntados.toggles.infrastructure.remote;

import kotlin.NotImplementedError;

import java.util.concurrent.Callable;

final class NotImplementedErrorFactory<V> implements Callable<Throwable> {
    public static final NotImplementedErrorFactory INSTANCE = new NotImplementedErrorFactory();

    NotImplementedErrorFactory() {
    }

    @Override
    public final NotImplementedError call() {
        return new NotImplementedError();
    }
}
