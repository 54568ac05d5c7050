/*
 * Holds the ordered player rows that make up one ranking.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking

data class RankingPlayersViewData(val positions: List<RankingPlayerViewData>)
