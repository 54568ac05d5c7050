/*
 * Starts a fresh game session. The connection id, change events and room metadata are cleared on
 * subscribe, and only after that completes is the connection Completable subscribed, so the new
 * connection starts from emptied stores. A failing clean stops the chain before it connects.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.GameConnectionService
import com.drabenex.preguntados.survivalarena.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.survivalarena.core.repository.RoomMetadataRepository
import com.drabenex.preguntados.survivalarena.core.service.GameChangeEvents

import io.reactivex.rxjava3.core.Completable

class JoinGame(private val gameConnectionService: GameConnectionService,
               private val connectionIdRepository: ConnectionIdRepository,
               private val gameChangeEvents: GameChangeEvents,
               private val metadataRepository: RoomMetadataRepository) {

    operator fun invoke() = Completable.fromAction {
        connectionIdRepository.clean()
        gameChangeEvents.clean()
        metadataRepository.clean()
    }.andThen(gameConnectionService.connect())
}
