/*
 * Splits a player list into the session's player, matched by id, and an opponent.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player
import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider

class DuelPlayersIdentifier(private val sessionInfoProvider: SessionInfoProvider) {

    fun identifyFrom(players: List<Player>): DuelPlayers {
        // Any exception here, including a missing match, becomes IllegalArgumentException.
        val me = runCatching { players.first { it.id == sessionInfoProvider.playerId } }
            .getOrElse { throw IllegalArgumentException("Session user must be present in players list") }

        // Takes the first other entry, and throws if there is none.
        val opponent = players.first { it != me }

        return DuelPlayers(me, opponent)
    }
}
