/*
 * Models a team of players whose score is the sum of their individual scores, recomputed on each
 * read.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain

data class Team(val players: List<Player>) {

    val score: Score
        get() = Score(players.sumBy { it.score.value })

    /**
     * A team counts as complete only at exactly two players.
     */
    fun isComplete() = players.size == MAX_PLAYERS_CAPACITY

    fun findPlayer(playerId: PlayerId) = players.find { it.id == playerId }

    fun isPlayerInTeam(playerId: PlayerId) = players.any { it.id == playerId }

    companion object {
        private const val MAX_PLAYERS_CAPACITY = 2
    }
}
