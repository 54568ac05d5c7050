/*
 * Display data for a league: its name and optional ascending and descending neighbours, each given
 * as a name and a threshold that PlayersDecorator expects to be set together.
 */
package com.drabenex.preguntados.ranking.v2.presentation.viewdata

import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName

data class LeagueViewData(
    val name: LeagueName,
    val ascendingLeagueName: LeagueName?,
    val ascendingThreshold: Int?,
    val descendingLeagueName: LeagueName?,
    val descendingThreshold: Int?
)
