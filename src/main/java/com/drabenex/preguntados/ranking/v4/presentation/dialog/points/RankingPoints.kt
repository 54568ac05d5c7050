/*
 * Holds earned points, their league, and optional booster points, absent by default.
 */
package com.drabenex.preguntados.ranking.v4.presentation.dialog.points

import com.drabenex.preguntados.ranking.v4.core.domain.league.LeagueName

data class RankingPoints(val points: Int, val leagueName: LeagueName, val boostedPoints: Int? = null)
