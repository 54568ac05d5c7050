/*
 * Turns the stream of game change events into a stream of room status snapshots. Only
 * NEW_ROOM_STATUS events pass NewRoomStatusFilter, and each one triggers a fresh read of the
 * stored room metadata. That metadata is then paired with whatever
 * highlightedPlayersRepository.withdraw() returns at that moment.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.rxextensions.mapNotNull
import com.drabenex.preguntados.survivalarena.core.domain.GameChangeEvent
import com.drabenex.preguntados.survivalarena.core.domain.RoomMetadata
import com.drabenex.preguntados.survivalarena.core.domain.RoomStatus
import com.drabenex.preguntados.survivalarena.core.repository.HighlightedPlayersRepository
import com.drabenex.preguntados.survivalarena.core.repository.RoomMetadataRepository
import com.drabenex.preguntados.survivalarena.core.service.GameChangeEvents
import io.reactivex.rxjava3.functions.Predicate

class ObserveRoomStatusChange(
    private val gameChangeEvents: GameChangeEvents,
    private val roomMetadataRepository: RoomMetadataRepository,
    private val highlightedPlayersRepository: HighlightedPlayersRepository
) {

    /**
     * Nothing runs until the stream is subscribed. withdraw() is called once per emitted status,
     * when it is emitted, so each snapshot carries the highlighted players withdrawn for that
     * event.
     */
    operator fun invoke() =
        gameChangeEvents.observe()
            .filter(NewRoomStatusFilter)
            .mapNotNull { event -> findRoomMetadata(event) }
            .map { roomMetadata -> RoomStatus(roomMetadata, highlightedPlayersRepository.withdraw()) }

    private fun findRoomMetadata(event: GameChangeEvent): RoomMetadata? {
        return roomMetadataRepository.find()
    }

    object NewRoomStatusFilter : Predicate<GameChangeEvent> {
        override fun test(event: GameChangeEvent) = event == GameChangeEvent.NEW_ROOM_STATUS
    }
}
