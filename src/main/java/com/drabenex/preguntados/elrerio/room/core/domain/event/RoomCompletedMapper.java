package com.drabenex.preguntados.elrerio.room.core.domain.event;

import f.b.j0.n;

import g.f0.d.m;

final class RoomCompletedMapper<T, R> implements n {
    public static final RoomCompletedMapper INSTANCE = new RoomCompletedMapper();

    RoomCompletedMapper() {
    }

    /**
     * Unchecked cast that is valid only after RoomCompletedFilter; any other event throws
     * ClassCastException.
     */
    public final RoomCompleted apply(DomainEvent it) {
        m.b(it, "it");
        return (RoomCompleted) it;
    }

    @Override
    public Object apply(Object o) {
        return apply((DomainEvent) o);
    }
}
