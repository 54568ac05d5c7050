/*
 * Exposes the last-received repository's find result directly, so callers get the same e_2 value
 * CanBoostBonus inspects, with no default applied here.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.action

import c1.e_2
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v2.core.repository.LastBonusRouletteReceivedRepository

open class GetLastBonusRouletteReceived(
    private val lastBonusRouletteReceivedRepository: LastBonusRouletteReceivedRepository
) {

    open fun execute(): e_2<BonusRoulette> = lastBonusRouletteReceivedRepository.find()
}
