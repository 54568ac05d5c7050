package com.drabenex.preguntados.bonusroulette.v3.core.repository

import c1.e_2
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette

interface LastBonusRouletteReceivedRepository {

    fun put(bonusRoulette: BonusRoulette)

    /**
     * Returns the roulette last stored by put, wrapped in e_2.
     */
    fun find(): e_2<BonusRoulette>

    fun findRouletteNumber(): Int
}
