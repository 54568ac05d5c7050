/*
 * Casts each MatchDomainEvent to MatchCountdownStarted; MatchEventBus applies it only after
 * MatchCountdownStartedFilter, so the cast never meets another event type there.
 */
package com.drabenex.preguntados.elrerio.match.core.event;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class MatchCountdownStartedMapper<T, R> implements Function {
    public static final MatchCountdownStartedMapper INSTANCE = new MatchCountdownStartedMapper();

    MatchCountdownStartedMapper() {
    }

    public final MatchCountdownStarted apply(MatchDomainEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (MatchCountdownStarted) it;
    }

    /**
     * Untyped Function entry point: the map operator calls this one, which forwards to the typed
     * overload above.
     */
    @Override
    public Object apply(Object o) {
        return apply((MatchDomainEvent) o);
    }
}
