/*
 * Connects to the game after clearing the stored connection id. If connecting fails, it
 * disconnects, ignoring any disconnect error, and then re-emits the original connect error.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.player

import com.drabenex.preguntados.tugofwar.v1.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.tugofwar.v1.core.service.GameConnectionService
import io.reactivex.rxjava3.core.Completable

class JoinGame(
    private val gameConnectionService: GameConnectionService,
    private val connectionIdRepository: ConnectionIdRepository
) {

    operator fun invoke(): Completable {
        // Runs when invoke is called, before anyone subscribes to the returned Completable.
        connectionIdRepository.clean()
        return gameConnectionService.connect().onErrorResumeNext { error ->
            gameConnectionService.disconnect().onErrorComplete().andThen(Completable.error(error))
        }
    }
}
