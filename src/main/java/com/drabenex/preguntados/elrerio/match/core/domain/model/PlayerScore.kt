/*
 * Pairs a player id with a score, and Match requires exactly two of these.
 */
package com.drabenex.preguntados.elrerio.match.core.domain.model

data class PlayerScore(val playerId: PlayerId, val score: Int)
