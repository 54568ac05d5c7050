/*
 * Takes player lists through add and returns a list through withdraw.
 */
package com.drabenex.preguntados.survivalarena.core.repository

import com.drabenex.preguntados.survivalarena.core.domain.Player

interface HighlightedPlayersRepository {
    fun add(players: List<Player>)
    fun withdraw(): List<Player>
}
