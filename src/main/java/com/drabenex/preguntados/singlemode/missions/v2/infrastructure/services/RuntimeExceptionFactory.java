/*
 * Supplies a new RuntimeException with no message on each call, through one shared stateless
 * instance.
 */
package com.drabenex.preguntados.singlemode.missions.v2.infrastructure.services;

import java.util.concurrent.Callable;

final class RuntimeExceptionFactory implements Callable<Throwable> {
    public static final RuntimeExceptionFactory INSTANCE = new RuntimeExceptionFactory();

    RuntimeExceptionFactory() {
    }

    /**
     * The return type narrows Callable's Throwable to RuntimeException, which a covariant override
     * allows.
     */
    @Override
    public final RuntimeException call() {
        return new RuntimeException();
    }
}
