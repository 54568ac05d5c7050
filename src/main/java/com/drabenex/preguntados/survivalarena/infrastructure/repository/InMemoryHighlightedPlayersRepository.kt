/*
 * Keeps one player list in memory, empty until the first add.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.repository

import com.drabenex.preguntados.survivalarena.core.domain.Player
import com.drabenex.preguntados.survivalarena.core.repository.HighlightedPlayersRepository

class InMemoryHighlightedPlayersRepository : HighlightedPlayersRepository {

    private var players = emptyList<Player>()

    /**
     * Reads without removing, so repeated calls return the same list.
     */
    override fun withdraw(): List<Player> {
        return players
    }

    /**
     * Replaces the list rather than appending to it.
     */
    override fun add(players: List<Player>) {
        this.players = players
    }
}
