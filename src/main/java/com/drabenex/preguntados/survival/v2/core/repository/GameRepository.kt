package com.drabenex.preguntados.survival.v2.core.repository

import com.drabenex.preguntados.survival.v2.core.domain.Game
import ht.b_2
import ht.l_2

/**
 * Holds a single Game; each put() is given the whole Game.
 */
interface GameRepository {

    fun find(): l_2<Game>

    fun put(game: Game): b_2

}
