/*
 * Maps domain awards and rewards to display data one to one, keeping list order. Each award's
 * positions give the first and threshold positions, and each reward's type becomes its currency.
 */
@file:JvmName("RewardsDialogPresenterKt")

package com.drabenex.preguntados.survivalarena.presentation.lobby.rewardsinfo

import com.drabenex.preguntados.survivalarena.core.domain.Award
import com.drabenex.preguntados.survivalarena.core.domain.Reward

fun List<Award>.toAwardViewData() = this.map {
    AwardViewData(
        firstPosition = it.positions.first,
        thresholdPosition = it.positions.threshold,
        rewards = it.rewards.toRewardViewData(),
    )
}

fun List<Reward>.toRewardViewData() = this.map { RewardViewData(it.type, it.amount) }
