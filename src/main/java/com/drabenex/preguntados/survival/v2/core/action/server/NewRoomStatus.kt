/*
 * Stores a room status received from the server and then notifies listeners with NEW_ROOM_STATUS,
 * as a Completable that does nothing until it is subscribed.
 */
package com.drabenex.preguntados.survival.v2.core.action.server

import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent
import com.drabenex.preguntados.survival.v2.core.domain.RoomStatus
import com.drabenex.preguntados.survival.v2.core.repository.RoomStatusRepository
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents
import io.reactivex.rxjava3.core.Completable

class NewRoomStatus(
    private val gameChangeEvents: GameChangeEvents,
    val repository: RoomStatusRepository
) {

    operator fun invoke(actionData: ActionData): Completable {
        // andThen makes the notification wait until the put completes, so a failed put sends no
        // event.
        return repository.put(actionData.newRoomStatus)
            .andThen(newRoomStatusCompletable())
    }

    private fun newRoomStatusCompletable(): Completable {
        return Completable.fromAction { gameChangeEvents.notify(GameChangeEvent.NEW_ROOM_STATUS) }
    }

    interface ActionData {
        val newRoomStatus: RoomStatus
    }

}
