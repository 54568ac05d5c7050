package com.drabenex.preguntados.elrerio.match.core.event;

import f.b.j0.p;

import g.f0.d.m;

/**
 * Admits only MatchCountdownStarted; the mapper's cast depends on this check running first.
 */
final class MatchCountdownStartedFilter<T> implements p<MatchDomainEvent> {
    public static final MatchCountdownStartedFilter INSTANCE = new MatchCountdownStartedFilter();

    MatchCountdownStartedFilter() {
    }

    @Override
    public final boolean a(MatchDomainEvent it) {
        m.b(it, "it");
        return it instanceof MatchCountdownStarted;
    }
}
