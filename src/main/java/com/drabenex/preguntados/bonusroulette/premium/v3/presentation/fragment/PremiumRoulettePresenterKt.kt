/*
 * Converts a GameBonus into a Reward; RewardType.valueOf must find a constant with exactly the
 * type string's name, or it throws IllegalArgumentException.
 */
@file:JvmName("PremiumRoulettePresenterKt")

package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.fragment

import com.drabenex.preguntados.bonusroulette.premium.v3.core.Reward
import com.drabenex.preguntados.bonusroulette.premium.v3.core.RewardType
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus

fun GameBonus.toReward(): Reward {
    return Reward(amount, RewardType.valueOf(type))
}
