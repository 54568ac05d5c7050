/*
 * Holds the local player's score and the opponent's score side by side.
 */
package com.drabenex.preguntados.elrerio.match.core.domain.model

data class Scoreboard(val meScore: PlayerScore, val opponentScore: PlayerScore)
