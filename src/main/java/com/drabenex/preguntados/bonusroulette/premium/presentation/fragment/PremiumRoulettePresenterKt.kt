/*
 * Maps a GameBonus to a Reward by copying its amount and parsing its type string with
 * RewardType.valueOf, which throws when no constant matches.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.fragment

import com.drabenex.preguntados.bonusroulette.premium.core.Reward
import com.drabenex.preguntados.bonusroulette.premium.core.RewardType
import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus

fun GameBonus.toReward(): Reward = Reward(amount, RewardType.valueOf(type))
