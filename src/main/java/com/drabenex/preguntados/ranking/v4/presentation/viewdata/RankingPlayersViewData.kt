/*
 * Holds everything one ranking screen shows: the ordered player rows and the current league.
 */
package com.drabenex.preguntados.ranking.v4.presentation.viewdata

data class RankingPlayersViewData(val positions: List<RankingPlayerViewData>, val league: LeagueViewData)
