/*
 * Builds a new GetDuelPlayers on each call, giving it the room event bus and the session info
 * provider taken from ElreRioModule.provider.
 */
package com.drabenex.preguntados.elrerio.room.infrastructure.factory

import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.room.core.domain.GetDuelPlayers

internal object GetDuelPlayersFactory {

    fun create(): GetDuelPlayers =
        GetDuelPlayers(
            ElreRioModule.provider.provideRoomEventBus(),
            ElreRioModule.provider.provideSessionInfoProvider()
        )
}
