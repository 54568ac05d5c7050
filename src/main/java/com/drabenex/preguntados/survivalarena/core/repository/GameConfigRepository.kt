package com.drabenex.preguntados.survivalarena.core.repository

import com.drabenex.preguntados.survivalarena.core.domain.GameConfig
import ht.b_2
import ht.l_2

interface GameConfigRepository {

    fun put(gameConfig: GameConfig): b_2

    /**
     * The result is an l_2 rather than a nullable value, unlike ArenaRepository.
     */
    fun find(): l_2<GameConfig>
}
