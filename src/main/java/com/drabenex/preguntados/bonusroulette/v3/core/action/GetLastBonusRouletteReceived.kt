package com.drabenex.preguntados.bonusroulette.v3.core.action

import c1.e_2

import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v3.core.repository.LastBonusRouletteReceivedRepository

open class GetLastBonusRouletteReceived(private val lastBonusRouletteReceivedRepository: LastBonusRouletteReceivedRepository) {

    /**
     * Returns the repository lookup unchanged.
     */
    open fun execute(): e_2<BonusRoulette> = lastBonusRouletteReceivedRepository.find()
}
