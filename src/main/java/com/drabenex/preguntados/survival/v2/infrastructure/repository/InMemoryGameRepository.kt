package com.drabenex.preguntados.survival.v2.infrastructure.repository

import com.drabenex.preguntados.survival.v2.core.domain.Game
import com.drabenex.preguntados.survival.v2.core.repository.GameRepository
import ht.b_2
import ht.l_2

class InMemoryGameRepository : GameRepository {
    /**
     * Null until put is first called; until then find returns l_2.m().
     */
    private var game: Game? = null

    override fun find(): l_2<Game> {
        return game?.let { l_2.y(it) } ?: l_2.m()
    }

    override fun put(game: Game): b_2 {
        return b_2.A {
            this.game = game
        }
    }
}
