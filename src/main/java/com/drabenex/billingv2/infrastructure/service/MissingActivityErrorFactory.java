/*
 * Singleton Callable building a new IllegalStateException per call, so each Maybe.error subscriber
 * receives its own error instance.
 */
package com.drabenex.billingv2.infrastructure.service;

import java.util.concurrent.Callable;

final class MissingActivityErrorFactory implements Callable<Throwable> {
    public static final MissingActivityErrorFactory INSTANCE = new MissingActivityErrorFactory();

    @Override
    public IllegalStateException call() {
        return new IllegalStateException("Must register an activity before launch purchase.");
    }
}
