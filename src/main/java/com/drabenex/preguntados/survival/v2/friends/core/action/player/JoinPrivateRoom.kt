/*
 * Connects the player to a game through the connection service, using either the connection id it
 * is given or one read from the repository.
 */
package com.drabenex.preguntados.survival.v2.friends.core.action.player

import com.drabenex.preguntados.survival.v2.core.GameConnectionService
import com.drabenex.preguntados.survival.v2.core.domain.ConnectionIdNotFoundException
import com.drabenex.preguntados.survival.v2.core.repository.ConnectionIdRepository
import io.reactivex.rxjava3.core.Completable

class JoinPrivateRoom(
    private val gameConnectionService: GameConnectionService,
    private val connectionIdRepository: ConnectionIdRepository
) {

    // Falls back to the stored connection id when none is given
    operator fun invoke(connectionId: String? = null): Completable {
        // The repository is read only when no id is passed; if both are null, no connection is
        // attempted and the Completable fails with ConnectionIdNotFoundException.
        return (connectionId ?: connectionIdRepository.find())?.let { gameConnectionService.connectTo(it) }
            ?: Completable.error(ConnectionIdNotFoundException())
    }
}
