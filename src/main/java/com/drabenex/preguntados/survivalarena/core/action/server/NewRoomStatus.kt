/*
 * Stores a new room status and its highlighted players, then emits a NEW_ROOM_STATUS change event.
 * Both repository writes run before the notification, so listeners that react to the event can
 * read the updated data.
 */
package com.drabenex.preguntados.survivalarena.core.action.server

import com.drabenex.preguntados.survivalarena.core.domain.GameChangeEvent
import com.drabenex.preguntados.survivalarena.core.domain.Player
import com.drabenex.preguntados.survivalarena.core.domain.RoomMetadata
import com.drabenex.preguntados.survivalarena.core.repository.HighlightedPlayersRepository
import com.drabenex.preguntados.survivalarena.core.repository.RoomMetadataRepository
import com.drabenex.preguntados.survivalarena.core.service.GameChangeEvents
import io.reactivex.rxjava3.core.Completable

class NewRoomStatus(private val gameChangeEvents: GameChangeEvents,
                    private val roomMetadataRepository: RoomMetadataRepository,
                    private val highlightedPlayersRepository: HighlightedPlayersRepository) {

    /**
     * Carries the data for one room update: the new room metadata and the players to highlight.
     */
    interface ActionData {

        fun getNewRoomStatus(): RoomMetadata
        fun getPlayers(): List<Player>
    }

    operator fun invoke(actionData: ActionData): Completable {
        // fromCallable defers the writes until subscription; if either write throws, the
        // Completable fails and no event is sent.
        return Completable.fromCallable { applyRoomStatus(actionData) }
                .andThen(notifyRoomStatusAction())
    }

    private fun notifyRoomStatusAction(): Completable {
        return Completable.fromAction { notifyRoomStatus() }
    }

    private fun notifyRoomStatus() {
        gameChangeEvents.notify(GameChangeEvent.NEW_ROOM_STATUS)
    }

    private fun applyRoomStatus(data: ActionData) {
        roomMetadataRepository.put(data.getNewRoomStatus())
        highlightedPlayersRepository.add(data.getPlayers())
    }

}
