package com.drabenex.preguntados.survivalarena.core.repository

import com.drabenex.preguntados.survivalarena.core.domain.Game
import ht.b_2
import ht.l_2

interface GameRepository {

    /**
     * Writes return b_2 and reads return l_2, as in GameConfigRepository.
     */
    fun put(game: Game): b_2

    fun find(): l_2<Game>
}
