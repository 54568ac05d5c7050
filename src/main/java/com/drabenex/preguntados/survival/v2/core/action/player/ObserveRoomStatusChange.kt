/*
 * Emits room status updates. Each NEW_ROOM_STATUS event signals a read of the current status from
 * the repository, and all other events are dropped.
 */
package com.drabenex.preguntados.survival.v2.core.action.player

import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent
import com.drabenex.preguntados.survival.v2.core.domain.RoomStatus
import com.drabenex.preguntados.survival.v2.core.repository.RoomStatusRepository
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents
import io.reactivex.rxjava3.core.Observable

class ObserveRoomStatusChange(private val gameChangeEvents: GameChangeEvents,
                              private val roomStatusRepository: RoomStatusRepository) {

    operator fun invoke(): Observable<RoomStatus> {
        return gameChangeEvents.observe()
            .filter { gameChangeEvent -> gameChangeEvent == GameChangeEvent.NEW_ROOM_STATUS }
            .flatMap { roomStatusRepository.find().toObservable() }
    }

}
