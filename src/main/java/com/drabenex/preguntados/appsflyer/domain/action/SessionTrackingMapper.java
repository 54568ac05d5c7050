/*
 * Maps each trackable SessionUpdatedEvent to a Completable that runs a SessionTrackingTask for it,
 * so tracking happens when that Completable is subscribed, not when apply is called.
 */
package com.drabenex.preguntados.appsflyer.domain.action;

import com.drabenex.preguntados.appsflyer.domain.model.SessionUpdatedEvent;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class SessionTrackingMapper<T, R> implements Function<SessionUpdatedEvent, CompletableSource> {
    final NewAppSessionAction action;

    @Override
    public final Completable apply(SessionUpdatedEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // fromRunnable completes after run returns and signals an error if run throws.
        return Completable.fromRunnable((Runnable) (new SessionTrackingTask(action, it)));
    }

    SessionTrackingMapper(final NewAppSessionAction action)
    {
        this.action = action;
    }
}
