/*
 * Holds a two-player match's scoreboard, current round and players' round results, and checks
 * their sizes when built.
 */
package com.drabenex.preguntados.elrerio.match.core.domain.model

data class Match(val scoreboard: List<PlayerScore>, val round: Round, val answersResult: List<PlayerRoundResult>) {

    init {
        // An empty results list passes, while a list of one or three entries throws.
        if (answersResult.isNotEmpty() && answersResult.size != 2) {
            throw IllegalArgumentException("two round results were expected")
        }
        if (scoreboard.size != 2) {
            throw IllegalArgumentException("scoreboard should have 2 player scores")
        }
    }

    /**
     * Throws NoSuchElementException when no scoreboard entry has mePlayerId.
     */
    fun findMeScore(mePlayerId: PlayerId): PlayerScore =
        scoreboard.first { it.playerId == mePlayerId }

    /**
     * Takes the first entry whose id differs from mePlayerId, so it throws when both entries share
     * that id.
     */
    fun findOpponentScore(mePlayerId: PlayerId): PlayerScore =
        scoreboard.first { it.playerId != mePlayerId }
}
