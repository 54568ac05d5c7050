/*
 * Builds a new IllegalStateException on each call, used as the error when a purchase is attempted
 * before any activity is registered.
 */
package com.drabenex.billingv2.infrastructure.service;

import java.util.concurrent.Callable;

final class MissingActivityError<V> implements Callable<Throwable> {
    @Override
    public final IllegalStateException call() {
        return new IllegalStateException("Must register an activity before launch purchase.");
    }

    public static final MissingActivityError INSTANCE = new MissingActivityError<>();
}
