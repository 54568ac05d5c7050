/*
 * Wraps the list of player entries that make up one ranking.
 */
package com.drabenex.preguntados.ranking.v1.presentation.viewdata

data class RankingPlayersViewData(
    val positions: List<RankingPlayerViewData>
)
