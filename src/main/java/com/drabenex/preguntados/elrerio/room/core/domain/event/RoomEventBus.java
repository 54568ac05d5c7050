package com.drabenex.preguntados.elrerio.room.core.domain.event;

import f.b.r;
import f.b.r0.c_2;

import g.f0.d.m;

/**
 * One stream for all room events; each observe method narrows it to a single event type.
 */
public final class RoomEventBus {

    private final c_2<DomainEvent> domainEventSubject;

    public RoomEventBus() {
        c_2<DomainEvent> create = c_2.b();
        m.a(create, "PublishSubject.create<DomainEvent>()");
        this.domainEventSubject = create;
    }

    public final void publish(DomainEvent roomStatusChanged) {
        m.b(roomStatusChanged, "roomStatusChanged");
        domainEventSubject.onNext(roomStatusChanged);
    }

    /**
     * The filter runs before the cast, so other event types never reach the mapper.
     */
    public final r<PlayersUpdated> observePlayersUpdated() {
        r<PlayersUpdated> map = domainEventSubject.filter(PlayersUpdatedFilter.INSTANCE).map(PlayersUpdatedMapper.INSTANCE);
        m.a(map, "domainEventSubject.filte\u2026 { it as PlayersUpdated }");
        return map;
    }

    public final r<RoomCompleted> observeRoomCompleted() {
        r<RoomCompleted> map = domainEventSubject.filter(RoomCompletedFilter.INSTANCE).map(RoomCompletedMapper.INSTANCE);
        m.a(map, "domainEventSubject.filte\u2026p { it as RoomCompleted }");
        return map;
    }
}
