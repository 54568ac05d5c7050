/*
 * Returns the roulette number held by the last-received repository, passing the call straight
 * through with no caching or defaulting.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.action

import com.drabenex.preguntados.bonusroulette.v2.core.repository.LastBonusRouletteReceivedRepository

open class GetLastBonusRouletteReceivedNumber(
    private val lastBonusRouletteReceivedRepository: LastBonusRouletteReceivedRepository
) {

    open fun execute(): Int = lastBonusRouletteReceivedRepository.findRouletteNumber()
}
