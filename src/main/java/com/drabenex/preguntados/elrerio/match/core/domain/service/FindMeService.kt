/*
 * Finds the signed-in player by checking each stored player's id against the session's player id.
 */
package com.drabenex.preguntados.elrerio.match.core.domain.service

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player
import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider
import com.drabenex.preguntados.elrerio.imageselection.core.domain.PlayersRepository

class FindMeService(
    private val playersRepository: PlayersRepository,
    private val sessionInfoProvider: SessionInfoProvider
) {

    /**
     * Returns the first match in findAll order, or null when the list is empty or no id matches;
     * playerId is read again for each element checked.
     */
    operator fun invoke(): Player? = playersRepository.findAll().find {
        it.id == sessionInfoProvider.playerId
    }
}
