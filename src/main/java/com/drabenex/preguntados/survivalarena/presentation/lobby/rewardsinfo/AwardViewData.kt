/*
 * Display data for one award: first position, optional threshold position and rewards.
 */
package com.drabenex.preguntados.survivalarena.presentation.lobby.rewardsinfo

data class AwardViewData(
    val firstPosition: Int,
    val thresholdPosition: Int?,
    val rewards: List<RewardViewData>,
)
