package com.drabenex.preguntados.tugofwar.v1.core.domain

/**
 * One side of the rope: its players, whose scores add up to the team's score.
 */
data class Team(val players: List<Player>) {

    val score: Score
        get() = Score(players.sumOf { it.score.value })

    fun findPlayer(playerId: PlayerId): Player? = players.find { it.id == playerId }
}
