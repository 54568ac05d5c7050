/*
 * Wraps a list of TierReward entries as one value.
 */
package com.drabenex.preguntados.ranking.core.domain

data class TierRewards(val tierRewards: List<TierReward>)
