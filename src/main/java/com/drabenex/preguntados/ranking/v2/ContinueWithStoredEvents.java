/*
 * Error handler for the ranking events update. It passes the failure, together with the events
 * that were stored before the chain was built, to
 * RankingModuleV2.continueIfAlreadyHasStoredEvents.
 */
package com.drabenex.preguntados.ranking.v2;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class ContinueWithStoredEvents<T, R> implements Function<Throwable, CompletableSource> {
    final List storedEvents;

    ContinueWithStoredEvents(List list) {
        this.storedEvents = list;
    }

    @Override // io.reactivex.functions.Function
    public final Completable apply(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "it");
        return RankingModuleV2.INSTANCE.continueIfAlreadyHasStoredEvents(this.storedEvents, error);
    }
}
