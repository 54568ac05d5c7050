package com.drabenex.preguntados.survivalarena.infrastructure.repository

import com.drabenex.preguntados.survivalarena.core.domain.Players
import com.drabenex.preguntados.survivalarena.core.repository.PlayerRepository
import ht.b_2
import ht.l_2

class InMemoryPlayersRepository : PlayerRepository {

    private var players: Players? = null

    /**
     * Returns to the state before any put, so find yields l_2.m() again.
     */
    override fun clear() {
        players = null
    }

    override fun find(): l_2<Players> = players?.let { l_2.y(it) } ?: l_2.m()

    override fun put(players: Players): b_2 =
        b_2.A { this.players = players }

}
