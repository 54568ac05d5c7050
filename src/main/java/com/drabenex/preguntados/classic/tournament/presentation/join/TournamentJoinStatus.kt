package com.drabenex.preguntados.classic.tournament.presentation.join

/**
 * The state of a tournament summary load: started, loaded, or failed.
 */
enum class TournamentJoinStatus {
    IN_PROGRESS,
    SUCCESS,
    FAILED
}
