package com.drabenex.preguntados.classic.tournament.core.domain

/**
 * The in-progress ranking screen's name for a summary's status.
 */
typealias TournamentStatus = TournamentSummary.Status
