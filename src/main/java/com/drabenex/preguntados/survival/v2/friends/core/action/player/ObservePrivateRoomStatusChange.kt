/*
 * Turns game change events into private room status snapshots for the local player. Only
 * NEW_ROOM_STATUS events pass the filter, and each one triggers a fresh read from the status
 * repository. Every status read is mapped to its player list plus owner and start flags, both
 * computed against the local player's id.
 */
package com.drabenex.preguntados.survival.v2.friends.core.action.player

import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent
import com.drabenex.preguntados.survival.v2.core.domain.Player
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents
import com.drabenex.preguntados.survival.v2.core.service.PlayerInfoService
import com.drabenex.preguntados.survival.v2.friends.core.domain.PrivateRoomStatus
import com.drabenex.preguntados.survival.v2.friends.core.repository.PrivateRoomStatusRepository
import io.reactivex.rxjava3.core.Observable

class ObservePrivateRoomStatusChange(
    private val gameChangeEvents: GameChangeEvents,
    private val privateRoomStatusRepository: PrivateRoomStatusRepository,
    private val playerInfoService: PlayerInfoService
) {

    operator fun invoke(): Observable<Response> {
        return gameChangeEvents
            .observe()
            .filter { it == GameChangeEvent.NEW_ROOM_STATUS }
            .flatMap { privateRoomStatusRepository.find().toObservable() }
            .map { Response(it.players, isRoomReadyToStart(it), isCurrentPlayerOwner(it)) }
    }

    /**
     * Only the owner can start, so a room flagged readyToPlay still reports false for every other
     * player.
     */
    private fun isRoomReadyToStart(status: PrivateRoomStatus) =
        isCurrentPlayerOwner(status) && status.readyToPlay

    private fun isCurrentPlayerOwner(status: PrivateRoomStatus) =
        playerInfoService.getPlayerId() == status.ownerId

    data class Response(val players: List<Player>, val canStartGame: Boolean, val isOwner: Boolean)
}
