package com.drabenex.preguntados.survivalarena.infrastructure.repository

import com.drabenex.preguntados.survivalarena.core.domain.Game
import com.drabenex.preguntados.survivalarena.core.repository.GameRepository
import ht.b_2
import ht.l_2

class InMemoryGameRepository : GameRepository {
    private var game: Game? = null

    override fun find(): l_2<Game> = game?.let { l_2.y(it) } ?: l_2.m()

    /**
     * The assignment happens only inside the lambda given to b_2.A; until then, find yields
     * l_2.m().
     */
    override fun put(game: Game): b_2 = b_2.A { this.game = game }
}
