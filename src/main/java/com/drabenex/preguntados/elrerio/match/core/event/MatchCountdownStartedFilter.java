/*
 * Rx predicate that keeps only MatchCountdownStarted events from a MatchDomainEvent stream;
 * MatchEventBus uses its single shared instance before MatchCountdownStartedMapper casts the
 * events that pass.
 */
package com.drabenex.preguntados.elrerio.match.core.event;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class MatchCountdownStartedFilter<T> implements Predicate<MatchDomainEvent> {
    public static final MatchCountdownStartedFilter INSTANCE = new MatchCountdownStartedFilter();

    MatchCountdownStartedFilter() {
    }

    @Override
    public final boolean test(MatchDomainEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof MatchCountdownStarted;
    }
}
