package com.drabenex.preguntados.survival.v2.booster.core.service

import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster
import ht.b_2
import ht.l_2

interface BoosterService {
    /**
     * Claims the booster for the game identified by gameId.
     */
    fun claim(gameId: Long): b_2
    fun findCurrentBooster(): l_2<Booster>
}
