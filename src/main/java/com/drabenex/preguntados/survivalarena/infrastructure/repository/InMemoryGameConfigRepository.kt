package com.drabenex.preguntados.survivalarena.infrastructure.repository

import com.drabenex.preguntados.survivalarena.core.domain.GameConfig
import com.drabenex.preguntados.survivalarena.core.repository.GameConfigRepository
import ht.b_2
import ht.l_2

class InMemoryGameConfigRepository : GameConfigRepository {
    private var gameConfig: GameConfig? = null

    /**
     * With nothing stored, find yields l_2.m() instead of null.
     */
    override fun find(): l_2<GameConfig> = gameConfig?.let { l_2.y(it) } ?: l_2.m()

    /**
     * The assignment sits inside the lambda given to b_2.A.
     */
    override fun put(gameConfig: GameConfig): b_2 =
        b_2.A { this.gameConfig = gameConfig }
}
