package com.drabenex.preguntados.bonusroulette.v2.core.repository

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import ht.l_2

interface BonusRouletteRepository {

    /**
     * Gives the next roulette to offer, wrapped in l_2.
     */
    fun findNext(): l_2<BonusRoulette>

}
