/*
 * Emits the current room status whenever a NEW_ROOM_STATUS change event arrives, reading it from
 * RoomStatusRepository at that moment rather than from the event.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.player

import com.drabenex.preguntados.rxextensions.mapNotNull
import com.drabenex.preguntados.tugofwar.v1.core.domain.GameChangeEvent
import com.drabenex.preguntados.tugofwar.v1.core.domain.RoomStatus
import com.drabenex.preguntados.tugofwar.v1.core.repository.RoomStatusRepository
import com.drabenex.preguntados.tugofwar.v1.core.service.GameChangeEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate

class ObserveRoomStatusChange(
    private val gameChangeEvents: GameChangeEvents,
    private val roomStatusRepository: RoomStatusRepository
) {

    /**
     * find() runs once per matching event, so a status stored after the last event is not seen
     * until the next one arrives.
     */
    operator fun invoke(): Observable<RoomStatus> =
        gameChangeEvents.observe()
            .filter(NewRoomStatusFilter)
            .mapNotNull { roomStatusRepository.find() }

    /**
     * Matches only NEW_ROOM_STATUS, by equality. As a stateless object, the one instance is shared
     * by every subscription.
     */
    private object NewRoomStatusFilter : Predicate<GameChangeEvent> {

        override fun test(t: GameChangeEvent): Boolean =
            t == GameChangeEvent.NEW_ROOM_STATUS
    }
}
