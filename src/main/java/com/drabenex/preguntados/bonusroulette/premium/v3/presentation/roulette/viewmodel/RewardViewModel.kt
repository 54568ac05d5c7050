/*
 * Builds a serializable display model for one roulette reward. It wraps a GameBonus and a skin,
 * and exposes the bonus fields through getters. At construction it ranks the bonus amount among
 * all bonuses of the same type to give rewardSize. The bonus list is read only during init and is
 * not kept as a field.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.viewmodel

import com.annimon.stream.Stream

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.utils.toOptional

import java.io.Serializable

class RewardViewModel(
    private val gameBonus: GameBonus,
    gameBonusList: List<GameBonus>,
    val skin: BonusRoulette.Skin
) : Serializable {

    val rewardSize: Int

    init {
        rewardSize = getRewardSizeFor(gameBonus, gameBonusList)
    }

    /**
     * The rank is one plus the position of this amount in the sorted, distinct amounts of the same
     * type, or 1 if the amount is absent. For example, amounts 50, 10, 50, 20 become 10, 20, 50,
     * so an amount of 20 gives 2.
     */
    private fun getRewardSizeFor(gameBonus: GameBonus, gameBonusList: List<GameBonus>) =
        gameBonusList
            .getAmountsOfType(getGameBonusType())
            .findFirstIndexOf(gameBonus.amount)
            .map { it + 1 }
            .or { 1.toOptional() }
            .get()

    private fun List<Int>.findFirstIndexOf(amount: Int) =
        Stream.of(this)
            .indexed()
            .filter { it.second == amount }
            .map { it.first }
            .findFirst()

    private fun List<GameBonus>.getAmountsOfType(type: String) =
        Stream.of(this)
            .filter { it.type == type }
            .map { it.amount }
            .distinct()
            .sortBy { it }
            .toList()

    fun getGameBonusAmount(): Int {
        return gameBonus.amount
    }

    fun getGameBonusType(): String {
        return gameBonus.type
    }

    fun getId(): Long {
        return gameBonus.id
    }

    fun isGameBonusBoosted(): Boolean {
        return gameBonus.isBoosted
    }
}
