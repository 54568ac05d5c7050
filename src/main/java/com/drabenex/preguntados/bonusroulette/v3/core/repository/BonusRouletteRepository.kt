package com.drabenex.preguntados.bonusroulette.v3.core.repository

import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import ht.l_2

interface BonusRouletteRepository {

    /**
     * Fetches the next roulette to show, wrapped in l_2.
     */
    fun findNext(): l_2<BonusRoulette>
}
