/*
 * Bundles the ranked player rows with the league they are shown in.
 */
package com.drabenex.preguntados.ranking.v2.presentation.viewdata

data class RankingPlayersViewData(
    val positions: List<RankingPlayerViewData>,
    val league: LeagueViewData
)
