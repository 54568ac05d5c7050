package com.drabenex.preguntados.survival.v2.core.repository

import com.drabenex.preguntados.survival.v2.core.domain.Players
import ht.b_2
import ht.l_2

/**
 * Stores the players as one Players value, not one player at a time.
 */
interface PlayerRepository {

    fun find(): l_2<Players>

    fun put(players: Players): b_2

}
