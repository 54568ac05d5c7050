/*
 * Returns the repository's number for the last roulette received as a plain Int, with no Optional
 * to mark a missing roulette.
 */
package com.drabenex.preguntados.bonusroulette.v3.core.action

import com.drabenex.preguntados.bonusroulette.v3.core.repository.LastBonusRouletteReceivedRepository

open class GetLastBonusRouletteReceivedNumber(private val lastBonusRouletteReceivedRepository: LastBonusRouletteReceivedRepository) {

    open fun execute(): Int = lastBonusRouletteReceivedRepository.findRouletteNumber()
}
