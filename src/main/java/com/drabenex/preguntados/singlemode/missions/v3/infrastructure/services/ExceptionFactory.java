/*
 * Makes a new RuntimeException on each call, so a Maybe.error built from it gives each subscriber
 * its own instance.
 */
package com.drabenex.preguntados.singlemode.missions.v3.infrastructure.services;

import java.util.concurrent.Callable;

final class ExceptionFactory<V> implements Callable<Throwable> {

    public static final ExceptionFactory INSTANCE = new ExceptionFactory();

    ExceptionFactory() {
    }

    @Override
    public final RuntimeException call() {
        return new RuntimeException();
    }
}
