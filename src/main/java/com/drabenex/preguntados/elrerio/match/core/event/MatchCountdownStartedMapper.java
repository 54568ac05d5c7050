package com.drabenex.preguntados.elrerio.match.core.event;

import f.b.j0.n;

import g.f0.d.m;

final class MatchCountdownStartedMapper<T, R> implements n {
    public static final MatchCountdownStartedMapper INSTANCE = new MatchCountdownStartedMapper();

    MatchCountdownStartedMapper() {
    }

    /**
     * Unchecked cast that is valid only after MatchCountdownStartedFilter; any other event throws
     * ClassCastException here.
     */
    public final MatchCountdownStarted apply(MatchDomainEvent it) {
        m.b(it, "it");
        return (MatchCountdownStarted) it;
    }

    @Override
    public Object apply(Object o) {
        return apply((MatchDomainEvent) o);
    }
}
