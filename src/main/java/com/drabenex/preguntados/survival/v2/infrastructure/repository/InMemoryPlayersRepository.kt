package com.drabenex.preguntados.survival.v2.infrastructure.repository

import com.drabenex.preguntados.survival.v2.core.domain.Players
import com.drabenex.preguntados.survival.v2.core.repository.PlayerRepository
import ht.b_2
import ht.l_2

class InMemoryPlayersRepository : PlayerRepository {
    /**
     * Holds only the latest Players passed to put; null before that, when find returns l_2.m().
     */
    private var players: Players? = null

    override fun find(): l_2<Players> {
        return players?.let { l_2.y(it) } ?: l_2.m()
    }

    override fun put(players: Players): b_2 {
        return b_2.A {
            this.players = players
        }
    }

}
