/*
 * Wraps the list of tier rewards as one value object.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain

data class TierRewards(val tierRewards: List<TierReward>)
