/*
 * Single channel for room domain events: publish pushes any DomainEvent into a PublishSubject, and
 * the two observe methods return filtered, cast views of that same stream for PlayersUpdated and
 * RoomCompleted. Because the field is an RxJava PublishSubject, subscribers receive only events
 * published after they subscribe; earlier events are not replayed.
 */
package com.drabenex.preguntados.elrerio.room.core.domain.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class RoomEventBus {

    private final PublishSubject<DomainEvent> domainEventSubject;

    public RoomEventBus() {
        PublishSubject<DomainEvent> create = PublishSubject.b();
        Intrinsics.checkNotNullExpressionValue(create, "PublishSubject.create<DomainEvent>()");
        this.domainEventSubject = create;
    }

    public final void publish(DomainEvent roomStatusChanged) {
        Intrinsics.checkNotNullParameter(roomStatusChanged, "roomStatusChanged");
        // An event of any type goes into the subject; one with no matching observe method reaches
        // no typed view.
        domainEventSubject.onNext(roomStatusChanged);
    }

    public final Observable<PlayersUpdated> observePlayersUpdated() {
        // Filter precedes map so the mapper's cast only ever sees PlayersUpdated.
        Observable<PlayersUpdated> map = domainEventSubject.filter(PlayersUpdatedFilter.INSTANCE).map(PlayersUpdatedMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(map, "domainEventSubject.filte\u2026 { it as PlayersUpdated }");
        return map;
    }

    public final Observable<RoomCompleted> observeRoomCompleted() {
        // Same filter-then-cast order as above, here for RoomCompleted.
        Observable<RoomCompleted> map = domainEventSubject.filter(RoomCompletedFilter.INSTANCE).map(RoomCompletedMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(map, "domainEventSubject.filte\u2026p { it as RoomCompleted }");
        return map;
    }
}
