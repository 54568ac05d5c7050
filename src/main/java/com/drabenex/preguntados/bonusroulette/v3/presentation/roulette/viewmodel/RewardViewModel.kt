package com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.viewmodel

import c1.b_2
import c1.e_2
import c1.f_2
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.utils.toOptional

/**
 * Wraps one bonus for display; the list only feeds rewardSize and is not kept.
 */
internal class RewardViewModel(
    private val gameBonus: GameBonus,
    gameBonusList: List<GameBonus>,
    val skin: BonusRoulette.Skin
) {
    /**
     * Computed once at construction, so later changes to the list passed in are not reflected.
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

    // 1-based position of the amount among the distinct, sorted amounts of this type; 1 when not found
    private fun GameBonus.computeRewardSize(gameBonuses: List<GameBonus>): Int =
        indexOf(amountsOfType(gameBonuses, gameBonusType), amount)
            .k(::increment)
            .n { oneAsOptional() }
            .f()

    /**
     * Shifts the found index up by one to give the position.
     */
    private fun increment(integer: Int) = integer + 1

    private fun oneAsOptional() = 1.toOptional()

    private fun indexOf(
        amounts: List<Int>,
        number: Int
    ): e_2<Int> =
        f_2.b0(amounts)
            .E()
            .p { matchesIndex(number, it) }
            .G(::indexedValue)
            .x()

    /**
     * A null amount never matches.
     */
    private fun matchesIndex(number: Int, b: b_2<Int>) =
        b.b()
            ?.let { it == number }
            ?: false

    private fun indexedValue(b: b_2<Int>) = b.a()

    private fun amountsOfType(gameBonuses: List<GameBonus>, type: String): List<Int> =
        f_2.b0(gameBonuses)
            .p { it.isOfType(type) }
            .G { it.amountOf() }
            .g()
            .m0(::identity)
            .p0()

    private fun identity(integer: Int) = integer

    /**
     * Types match only on exact, case-sensitive string equality.
     */
    private fun GameBonus.isOfType(s: String) = type == s

    private fun GameBonus.amountOf(): Int = this.amount

}
