/*
 * Bridges RxJava's Consumer callback to EventsCache. accept casts its input to Integer and passes
 * the unboxed value to the cache's updateDateTime, which adds it to the current time.
 */
package com.drabenex.preguntados.analytics.core.services;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

// Moves the cache expiration forward by the number of seconds it receives.
final class ExpirationUpdater<T> implements Consumer {

    final EventsCache eventsCache;

    public final void onSecondsReceived(Integer it) {
        // A null Integer fails here, with a named check, instead of with a NullPointerException
        // during unboxing.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        int seconds = it;
        this.eventsCache.updateDateTime(seconds);
    }

    @Override
    public void accept(Object ob) {
        onSecondsReceived((Integer) ob);
    }

    ExpirationUpdater(EventsCache eventsCache) {
        this.eventsCache = eventsCache;
    }
}
