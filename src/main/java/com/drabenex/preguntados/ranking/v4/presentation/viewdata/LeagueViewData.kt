/*
 * Holds a league name plus the leagues and thresholds for moving up or down. Those four fields are
 * nullable and are copied unchanged from League.
 */
package com.drabenex.preguntados.ranking.v4.presentation.viewdata

import com.drabenex.preguntados.ranking.v4.core.domain.league.LeagueName

data class LeagueViewData(
    val name: LeagueName,
    val ascendingLeagueName: LeagueName?,
    val ascendingThreshold: Int?,
    val descendingLeagueName: LeagueName?,
    val descendingThreshold: Int?
)
