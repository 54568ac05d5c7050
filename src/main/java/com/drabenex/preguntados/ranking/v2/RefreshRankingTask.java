/*
 * The Callable form of the ranking refresh notification. Each call tells Factory's refresh ranking
 * service that the ranking was updated and returns Unit, so that Completable.fromCallable can run
 * it as a chain step.
 */
package com.drabenex.preguntados.ranking.v2;

import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class RefreshRankingTask<V> implements Callable<Object> {
    public static final RefreshRankingTask INSTANCE = new RefreshRankingTask();

    @Override // java.util.concurrent.Callable
    public final Object call() {
        refresh();
        return Unit.INSTANCE;
    }

    public final void refresh() {
        Factory.INSTANCE.getRefreshRankingService().notifyUpdated();
    }
}
