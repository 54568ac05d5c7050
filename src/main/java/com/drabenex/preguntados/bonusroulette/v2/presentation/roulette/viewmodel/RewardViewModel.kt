/*
 * Wraps one game bonus for the roulette screen, exposing its id, boost flag, amount, type and
 * skin, and ranks it against a list of bonuses. The rank, rewardSize, is computed once at
 * construction: bonuses of this bonus's type are reduced to their distinct amounts, sorted
 * ascending, and this bonus's amount is looked up in that list.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import com.drabenex.preguntados.utils.toOptional
import com.annimon.stream.Optional
import com.annimon.stream.Stream

/**
 * Fallback rank used when the amount is not found, for example when the list holds no bonus of
 * this type.
 */
private const val DEFAULT_REWARD_SIZE = 1

class RewardViewModel(
    private val gameBonus: GameBonus,
    gameBonusList: List<GameBonus>,
    val skin: BonusRoulette.Skin,
) {

    val id: Long
        get() = gameBonus.id

    val isGameBonusBoosted: Boolean
        get() = gameBonus.isBoosted

    val gameBonusAmount: Int
        get() = gameBonus.amount

    val gameBonusType: String
        get() = gameBonus.type

    val rewardSize = computeRewardSize(gameBonus, gameBonusList)

    private fun computeRewardSize(gameBonus: GameBonus, gameBonusList: List<GameBonus>): Int {
        return gameBonusList.findRewardSize(gameBonus)
    }

    // The reward size is the 1-based position of the bonus amount among the
    // distinct, sorted amounts of bonuses of the same type.
    private fun List<GameBonus>.findRewardSize(gameBonus: GameBonus): Int {
        // Example: same-type amounts 5, 1, 5 and 3 become 1, 3, 5; amount 3 sits at index 1, so
        // the size is 2. A missing amount yields 1.
        return getAmountsByType().findFirstIndexOf(gameBonus.amount)
            .map(::increment)
            .or { DEFAULT_REWARD_SIZE.toOptional() }
            .get()
    }

    private fun List<Int?>.findFirstIndexOf(amount: Int): Optional<Int> {
        return Stream.of(this)
            .indexed()
            .filter { it.second == amount }
            .map { it.first }
            .findFirst()
    }

    private fun increment(i: Int) = i + 1

    private fun List<GameBonus>.getAmountsByType(): List<Int?> =
        Stream.of(this)
            .filter(::hasType)
            .map(::amountOf)
            .distinct()
            .sortBy(::identity)
            .toList()

    private fun hasType(gameBonus: GameBonus) = gameBonus.type == gameBonusType

    private fun amountOf(gameBonus: GameBonus) = gameBonus.amount

    private fun identity(it: Int) = it
}
