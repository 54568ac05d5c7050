package com.drabenex.preguntados.elrerio.room.core.domain.event;

import f.b.j0.p;

import g.f0.d.m;

/**
 * Admits only PlayersUpdated; PlayersUpdatedMapper's cast depends on this check running first.
 */
final class PlayersUpdatedFilter<T> implements p<DomainEvent> {
    public static final PlayersUpdatedFilter INSTANCE = new PlayersUpdatedFilter();

    PlayersUpdatedFilter() {
    }

    @Override
    public final boolean a(DomainEvent it) {
        m.b(it, "it");
        return it instanceof PlayersUpdated;
    }
}
