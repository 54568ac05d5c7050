/*
 * Declares bulk storage of players: read them all, store a list, or empty it.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.domain

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player

interface PlayersRepository {

    fun findAll(): List<Player>

    fun putAll(players: List<Player>)

    fun clear()
}
