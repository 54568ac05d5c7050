/*
 * Supplies a new NotImplementedError on each call, so Completable.error creates the failure only
 * when a subscriber arrives.
 */
package com.drabenex.preguntados.toggles.infrastructure.remote;

import kotlin.NotImplementedError;

import java.util.concurrent.Callable;

final class NotImplementedErrorCallable<V> implements Callable<Throwable> {

    public static final NotImplementedErrorCallable INSTANCE = new NotImplementedErrorCallable<>();

    NotImplementedErrorCallable() {
    }

    @Override
    public final NotImplementedError call() {
        return new NotImplementedError();
    }

}
