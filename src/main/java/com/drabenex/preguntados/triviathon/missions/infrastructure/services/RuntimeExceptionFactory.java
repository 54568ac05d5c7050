/*
 * Supplies a new RuntimeException without a message on every call, so error sources built from it
 * never share one exception instance.
 */
package com.drabenex.preguntados.triviathon.missions.infrastructure.services;

import java.util.concurrent.Callable;

final class RuntimeExceptionFactory implements Callable<Throwable> {
    public static final RuntimeExceptionFactory INSTANCE = new RuntimeExceptionFactory();

    @Override
    public final RuntimeException call() {
        return new RuntimeException();
    }
}
