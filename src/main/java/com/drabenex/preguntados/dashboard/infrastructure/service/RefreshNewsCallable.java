/*
 * Adapts Braze.INSTANCE.refreshNews to a Callable. call refreshes, then returns Unit so
 * Completable.fromCallable completes, and any exception from the refresh becomes the Completable's
 * error.
 */
package com.drabenex.preguntados.dashboard.infrastructure.service;

import com.drabenex.preguntados.braze.Braze;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class RefreshNewsCallable<V> implements Callable<Object> {
    public static final RefreshNewsCallable INSTANCE = new RefreshNewsCallable();

    RefreshNewsCallable() {
    }

    public final void refreshNews() {
        Braze.INSTANCE.refreshNews();
    }

    @Override
    public Object call() {
        refreshNews();
        return Unit.INSTANCE;
    }
}
