package com.drabenex.preguntados.bonusroulette.v2.core.action

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v2.core.repository.BonusRouletteRepository
import com.drabenex.preguntados.bonusroulette.v2.core.repository.LastBonusRouletteReceivedRepository
import ht.l_2

open class FindNextBonusRoulette(
    private val bonusRouletteRepository: BonusRouletteRepository,
    private val lastBonusRouletteReceivedRepository: LastBonusRouletteReceivedRepository
) {

    /**
     * Only execute is open; an override of it skips findNextRoulette, which stays final.
     */
    open fun execute(): l_2<BonusRoulette> = findNextRoulette()

    // Stores every roulette found as the last one received
    fun findNextRoulette(): l_2<BonusRoulette> =
        bonusRouletteRepository.findNext()
            .l(lastBonusRouletteReceivedRepository::put)
}
