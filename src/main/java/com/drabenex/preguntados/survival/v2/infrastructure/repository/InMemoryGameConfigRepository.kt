package com.drabenex.preguntados.survival.v2.infrastructure.repository

import com.drabenex.preguntados.survival.v2.core.domain.GameConfig
import com.drabenex.preguntados.survival.v2.core.repository.GameConfigRepository
import ht.b_2
import ht.l_2

class InMemoryGameConfigRepository : GameConfigRepository {
    /**
     * Null until the first put, and while null, find returns l_2.m() instead of a value.
     */
    private var gameConfig: GameConfig? = null

    override fun find(): l_2<GameConfig> {
        return gameConfig?.let { l_2.y(it) } ?: l_2.m()
    }

    override fun put(gameConfig: GameConfig): b_2 {
        return b_2.A {
            this.gameConfig = gameConfig
        }
    }

}
