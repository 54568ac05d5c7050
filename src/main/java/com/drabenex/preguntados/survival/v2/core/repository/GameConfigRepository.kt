package com.drabenex.preguntados.survival.v2.core.repository

import com.drabenex.preguntados.survival.v2.core.domain.GameConfig
import ht.b_2
import ht.l_2

/**
 * Read and write access to the single GameConfig.
 */
interface GameConfigRepository {

    fun find(): l_2<GameConfig>

    fun put(gameConfig: GameConfig): b_2

}
