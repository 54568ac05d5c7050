/*
 * Decides whether a won bonus may be boosted. A stored last roulette must allow boosting, the ad
 * space must report AVAILABLE, and the bonus must carry a reward.
 */
package com.drabenex.preguntados.bonusroulette.v3.core.action

import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v3.core.repository.LastBonusRouletteReceivedRepository
import com.drabenex.preguntados.utils.toOptional

open class CanBoostBonus(
    private val lastBonusRouletteReceivedRepository: LastBonusRouletteReceivedRepository,
    val adSpace: AdSpace?
) {

    /**
     * With no stored roulette the map is skipped and the fallback yields false.
     */
    open fun execute(bonusWon: GameBonus): Boolean = lastBonusRouletteReceivedRepository.find()
        .map { canBoost(bonusWon, it) }
        .or { false.toOptional() }
        .get()

    private fun canBoost(bonusWon: GameBonus, it: BonusRoulette) =
        it.boostAvailable && isAdSpaceAvailable() && hasReward(bonusWon)

    fun hasReward(bonus: GameBonus) = !bonus.isEmptyReward()

    /**
     * A null adSpace counts as DISABLED, so it never allows a boost.
     */
    fun isAdSpaceAvailable() = AdStatus.AVAILABLE == (adSpace?.status() ?: AdStatus.DISABLED)
}
