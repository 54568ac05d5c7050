/*
 * Builds the Players pair of the local player and an opponent, and throws IllegalStateException
 * when either one cannot be found.
 */
package com.drabenex.preguntados.elrerio.match.core.action

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player
import com.drabenex.preguntados.elrerio.imageselection.core.domain.PlayersRepository
import com.drabenex.preguntados.elrerio.match.core.domain.model.Players
import com.drabenex.preguntados.elrerio.match.core.domain.service.FindMeService

class GetPlayers(private val playersRepository: PlayersRepository, private val findMeService: FindMeService) {

    operator fun invoke(): Players {
        val me = findMe() ?: throw IllegalStateException("me player does not exist")
        val opponent = findOpponent(me) ?: throw IllegalStateException("opponent player does not exist")

        return Players(me, opponent)
    }

    private fun findMe() = findMeService.invoke()

    /**
     * The opponent is the first stored player whose id differs from me. Any further players are
     * ignored, and the result is null when only me is stored.
     */
    private fun findOpponent(me: Player) =
        playersRepository.findAll().find { it.id != me.id }
}
