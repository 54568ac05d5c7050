package com.drabenex.preguntados.elrerio.room.core.domain.event;

import f.b.j0.p;

import g.f0.d.m;

/**
 * Admits only RoomCompleted; RoomCompletedMapper's cast depends on this check running first.
 */
final class RoomCompletedFilter<T> implements p<DomainEvent> {
    public static final RoomCompletedFilter INSTANCE = new RoomCompletedFilter();

    RoomCompletedFilter() {
    }

    @Override
    public final boolean a(DomainEvent it) {
        m.b(it, "it");
        return it instanceof RoomCompleted;
    }
}
