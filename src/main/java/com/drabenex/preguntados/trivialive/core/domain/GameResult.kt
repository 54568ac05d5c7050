package com.drabenex.preguntados.trivialive.core.domain

import java.io.Serializable

/**
 * A finished live game as trivia live v1's end screen shows it: the player's standing, the winners (as many as the
 * server lists) and how many won in all.
 */
data class GameResult(val playerStanding: PlayerStanding, val winners: List<RankedPlayer>, val winnersCount: Int) :
        Serializable

data class PlayerStanding(val position: Int) : Serializable

data class RankedPlayer(val username: String, val facebookId: String?) : Serializable
