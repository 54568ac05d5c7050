/*
 * Starts a game session by wiping the stored connection id and the buffered game change events,
 * then returning the service's connect operation.
 */
package com.drabenex.preguntados.survival.v2.core.action.player

import com.drabenex.preguntados.survival.v2.core.GameConnectionService
import com.drabenex.preguntados.survival.v2.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents
import io.reactivex.rxjava3.core.Completable

class JoinGame(private val gameConnectionService: GameConnectionService,
               private val connectionIdRepository: ConnectionIdRepository,
               private val gameChangeEvents: GameChangeEvents) {

    operator fun invoke(): Completable {
        // These clears run when invoke is called, not on subscription, so they happen even if the
        // returned Completable is never subscribed.
        connectionIdRepository.clean()
        gameChangeEvents.clean()
        return gameConnectionService.connect()
    }

}
