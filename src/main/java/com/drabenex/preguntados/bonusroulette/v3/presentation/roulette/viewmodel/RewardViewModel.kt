/*
 * Wraps one GameBonus for the roulette wheel, exposing its amount, type, id and boosted flag. It
 * also ranks the bonus's amount within the whole bonus list. rewardSize is computed once in the
 * constructor: amountsOfType collects the distinct amounts of the same type in ascending order,
 * and indexOf finds this amount's position. For example, coin amounts [50, 10, 50, 100] become
 * [10, 50, 100], so an amount of 50 gets index 1 and a rewardSize of 2.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.viewmodel

import com.annimon.stream.IntPair
import com.annimon.stream.Optional
import com.annimon.stream.Stream
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.utils.toOptional

class RewardViewModel(
    private val gameBonus: GameBonus,
    gameBonusList: List<GameBonus>,
    val skin: BonusRoulette.Skin
) : Comparable<RewardViewModel> {
    /**
     * This can run during construction because gameBonusType and amount read straight from
     * gameBonus, which is already set, and have no backing fields to initialise first.
     */
    val rewardSize: Int = gameBonus.computeRewardSize(gameBonusList)

    val gameBonusAmount: Int
        get() = gameBonus.amount

    val gameBonusType: String
        get() = gameBonus.type

    val id: Long
        get() = gameBonus.id

    val isGameBonusBoosted: Boolean
        get() = gameBonus.isBoosted

    // The wheel lays its sections out by the bonuses' ids (FreeRouletteFragment sorts the models)
    override fun compareTo(other: RewardViewModel): Int = id.compareTo(other.id)

    // 1-based position of the amount among the distinct, sorted amounts of this type; 1 when not found
    private fun GameBonus.computeRewardSize(gameBonuses: List<GameBonus>): Int =
        indexOf(amountsOfType(gameBonuses, gameBonusType), amount)
            .map(::increment)
            .or { oneAsOptional() }
            .get()

    private fun increment(integer: Int) = integer + 1

    private fun oneAsOptional() = 1.toOptional()

    /**
     * Pairs each amount with its position and returns the position of the first match. The amounts
     * are distinct, so at most one pair can match. An empty Optional means there was no match.
     */
    private fun indexOf(
        amounts: List<Int>,
        number: Int
    ): Optional<Int> =
        Stream.of(amounts)
            .indexed()
            .filter { matchesIndex(number, it) }
            .map(::indexedValue)
            .findFirst()

    /**
     * A pair whose value is null never matches.
     */
    private fun matchesIndex(number: Int, b: IntPair<Int>) =
        b.second
            ?.let { it == number }
            ?: false

    private fun indexedValue(b: IntPair<Int>) = b.first

    /**
     * Bonuses of other types are ignored. Sorting by the value itself gives ascending order.
     */
    private fun amountsOfType(gameBonuses: List<GameBonus>, type: String): List<Int> =
        Stream.of(gameBonuses)
            .filter { it.isOfType(type) }
            .map { it.amountOf() }
            .distinct()
            .sortBy(::identity)
            .toList()

    private fun identity(integer: Int) = integer

    private fun GameBonus.isOfType(s: String) = type == s

    private fun GameBonus.amountOf(): Int = this.amount

}
