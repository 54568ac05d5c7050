/*
 * Holds a points count with a league name, the same pair RankingPointsDialog.show takes.
 */
package com.drabenex.preguntados.ranking.v2.presentation.dialog.points

import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName

data class RankingPoints(
    val points: Int,
    val leagueName: LeagueName
)
