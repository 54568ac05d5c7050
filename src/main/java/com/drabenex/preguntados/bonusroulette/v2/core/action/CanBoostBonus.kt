/*
 * Decides whether a won bonus may be boosted: the last roulette received must offer a boost, the
 * ad space must report an available ad, and the bonus must not be an empty reward.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.action

import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v2.core.repository.LastBonusRouletteReceivedRepository
import com.drabenex.preguntados.utils.toOptional

open class CanBoostBonus(
    private val lastBonusRouletteReceivedRepository: LastBonusRouletteReceivedRepository,
    val adSpace: AdSpace?
) {

    // Falls back to false when no roulette was received yet
    open fun execute(bonusWon: GameBonus): Boolean =
        lastBonusRouletteReceivedRepository
            .find()
            .map { it.boostAvailable && isAdAvailable() && hasReward(bonusWon) }
            .or { false.toOptional() }
            .get()

    fun hasReward(bonus: GameBonus) = !bonus.isEmptyReward

    /**
     * A null ad space counts as disabled, so no ad means no boost.
     */
    fun isAdAvailable(): Boolean =
        (adSpace?.status() ?: AdStatus.DISABLED) == AdStatus.AVAILABLE
}
