package com.drabenex.preguntados.survival.v2.booster.core.repository

import ht.d0_2

interface GameIdRepository {
    /**
     * Yields the current game's id; a failed lookup surfaces through the returned d0_2.
     */
    fun find(): d0_2<Long>
}
