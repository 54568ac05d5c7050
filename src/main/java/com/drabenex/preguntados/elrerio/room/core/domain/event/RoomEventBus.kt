/*
 * Provides one in-process channel for room events: publish pushes onto a PublishSubject, and each
 * observe method narrows that stream to one event type by filtering and casting.
 */
package com.drabenex.preguntados.elrerio.room.core.domain.event

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RoomEventBus {

    private val domainEventSubject: PublishSubject<DomainEvent> = PublishSubject.create()

    fun observePlayersUpdated(): Observable<PlayersUpdated> =
        domainEventSubject
            .filter { it is PlayersUpdated }
            .map { it as PlayersUpdated }

    fun observeRoomCompleted(): Observable<RoomCompleted> =
        domainEventSubject
            .filter { it is RoomCompleted }
            .map { it as RoomCompleted }

    /**
     * Subscribers attached later miss events already published.
     */
    fun publish(roomStatusChanged: DomainEvent) {
        domainEventSubject.onNext(roomStatusChanged)
    }
}
