/*
 * Returns the roulette last stored in the repository, which FindNextBonusRoulette fills on each
 * successful fetch, wrapped in an Optional.
 */
package com.drabenex.preguntados.bonusroulette.v3.core.action

import com.annimon.stream.Optional

import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v3.core.repository.LastBonusRouletteReceivedRepository

open class GetLastBonusRouletteReceived(private val lastBonusRouletteReceivedRepository: LastBonusRouletteReceivedRepository) {

    open fun execute(): Optional<BonusRoulette> = lastBonusRouletteReceivedRepository.find()
}
