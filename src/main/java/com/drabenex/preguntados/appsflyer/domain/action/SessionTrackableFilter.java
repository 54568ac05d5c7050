/*
 * A stateless predicate singleton that keeps only SessionUpdatedEvents whose isTrackeable() is
 * true; NewAppSessionAction uses it to skip tracking the rest.
 */
package com.drabenex.preguntados.appsflyer.domain.action;

import com.drabenex.preguntados.appsflyer.domain.model.SessionUpdatedEvent;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class SessionTrackableFilter<T> implements Predicate<SessionUpdatedEvent> {
    public static final SessionTrackableFilter INSTANCE = new SessionTrackableFilter();

    @Override
    public final boolean test(SessionUpdatedEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isTrackeable();
    }
}
