/*
 * Wraps one game bonus with its roulette skin for display and ranks the bonus amount among the
 * distinct amounts of the same type in a list. All the getters read straight through to the
 * wrapped bonus.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.viewmodel

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import com.drabenex.preguntados.utils.toOptional
import java.io.Serializable
import com.annimon.stream.Optional
import com.annimon.stream.Stream

class RewardViewModel(
    private val gameBonus: GameBonus,
    gameBonusList: List<GameBonus>,
    val skin: BonusRoulette.Skin
) : Serializable {

    /**
     * Computed once at construction: amounts 5, 10, 5, 20 of this type and a bonus of 10 give
     * sorted [5, 10, 20], index 1, size 2.
     */
    val rewardSize = calculateRewardSize(gameBonus, gameBonusList)
    val gameBonusAmount: Int get() = gameBonus.amount
    val gameBonusType: String get() = gameBonus.type
    val id: Long get() = gameBonus.id
    val isGameBonusBoosted: Boolean get() = gameBonus.isBoosted

    fun calculateRewardSize(bonus: GameBonus, list: List<GameBonus>): Int {
        return findRewardSize(bonus, list)
    }

    // 1-based position of the bonus amount among the distinct sorted amounts of its type, or 1 when absent
    fun findRewardSize(bonus: GameBonus, list: List<GameBonus>): Int =
        getAmountsByType(list, gameBonusType)
            .findFirstIndex(bonus.amount)
            .map { it + 1 }
            .or { 1.toOptional() }
            .get()

    /**
     * Duplicates collapse so equal amounts share one rank, and ascending order makes the rank grow
     * with the amount.
     */
    fun getAmountsByType(list: List<GameBonus>, type: String): List<Int> =
        Stream.of(list)
            .filter { it.type == type }
            .map { it.amount }
            .distinct()
            .sortBy{ it }
            .toList()

    fun List<Int>.findFirstIndex(i: Int): Optional<Int> = Stream.of(this)
        .indexed()
        .filter { it.second == i }
        .map { it.first }
        .findFirst()

}
