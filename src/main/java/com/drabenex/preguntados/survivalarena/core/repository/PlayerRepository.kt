package com.drabenex.preguntados.survivalarena.core.repository

import com.drabenex.preguntados.survivalarena.core.domain.Players
import ht.b_2
import ht.l_2

interface PlayerRepository {

    fun put(players: Players): b_2

    fun find(): l_2<Players>

    /**
     * clear returns Unit, while put returns b_2 and find returns l_2.
     */
    fun clear()
}
