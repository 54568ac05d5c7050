package com.drabenex.preguntados.classic.tournament.core.domain

/**
 * The in-progress ranking screen's name for a player's row of the summary's ranking.
 */
typealias RankingEntry = PlayerScore
