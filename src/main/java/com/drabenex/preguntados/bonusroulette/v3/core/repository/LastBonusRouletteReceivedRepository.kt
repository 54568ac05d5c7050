package com.drabenex.preguntados.bonusroulette.v3.core.repository

import com.annimon.stream.Optional
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette

interface LastBonusRouletteReceivedRepository {

    fun put(bonusRoulette: BonusRoulette)

    /**
     * Returns the roulette last stored by put, wrapped in Optional.
     */
    fun find(): Optional<BonusRoulette>

    fun findRouletteNumber(): Int
}
