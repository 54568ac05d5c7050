/*
 * Collected milestones against total milestones, as Ladder counts them.
 */
package com.drabenex.preguntados.ladder.core.domain.model

data class LadderRewardCount(val collectedRewards: Int, val maximumRewards: Int)
