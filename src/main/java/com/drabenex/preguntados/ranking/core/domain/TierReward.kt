/*
 * Pairs a tier, held in the field called name, with rewards.
 */
package com.drabenex.preguntados.ranking.core.domain

data class TierReward(val name: Tier, val rewards: List<Reward>)
