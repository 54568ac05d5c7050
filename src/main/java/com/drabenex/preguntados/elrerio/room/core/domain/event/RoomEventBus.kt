package com.drabenex.preguntados.elrerio.room.core.domain.event

import ht.u_2
import ju.d

class RoomEventBus {

    private val domainEventSubject: d<DomainEvent> = d.c()

    /**
     * Each observer gets only its own event type, so the cast after the filter cannot fail.
     */
    fun observePlayersUpdated(): u_2<PlayersUpdated> =
        domainEventSubject
            .filter { it is PlayersUpdated }
            .map { it as PlayersUpdated }

    fun observeRoomCompleted(): u_2<RoomCompleted> =
        domainEventSubject
            .filter { it is RoomCompleted }
            .map { it as RoomCompleted }

    /**
     * Every room domain event goes through this single call; observers split them by type.
     */
    fun publish(roomStatusChanged: DomainEvent) {
        domainEventSubject.onNext(roomStatusChanged)
    }
}
