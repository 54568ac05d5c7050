/*
 * Holds the current player list in memory; putAll replaces the whole list instead of merging, and
 * findAll hands out a copy.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.repository

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player
import com.drabenex.preguntados.elrerio.imageselection.core.domain.PlayersRepository

class InMemoryPlayersRepository : PlayersRepository {

    val players: MutableList<Player> = mutableListOf()

    /**
     * Callers get a copy, so later putAll or clear calls do not change a list already returned.
     */
    override fun findAll(): List<Player> = players.toList()

    override fun clear() {
        players.clear()
    }

    override fun putAll(newPlayers: List<Player>) {
        clear()
        this.players += newPlayers
    }
}
