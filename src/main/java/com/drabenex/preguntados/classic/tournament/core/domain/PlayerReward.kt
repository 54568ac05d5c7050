/*
 * Pairs a category type with its rewards. TournamentSummary.getRewardFor builds it from the
 * matching Category.
 */
package com.drabenex.preguntados.classic.tournament.core.domain

import java.io.Serializable

data class PlayerReward(val categoryType: Category.Type, val rewards: List<Reward>) : Serializable
