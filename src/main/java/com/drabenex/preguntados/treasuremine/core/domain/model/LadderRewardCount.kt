/*
 * Pairs the collected and total milestone counts, which Ladder fills from its milestone list.
 */
package com.drabenex.preguntados.treasuremine.core.domain.model

data class LadderRewardCount(
    val collectedRewards: Int,
    val maximumRewards: Int
)
