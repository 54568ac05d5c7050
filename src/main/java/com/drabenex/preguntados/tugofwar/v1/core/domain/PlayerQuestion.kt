/*
 * Pairs a Question with a player's id.
 */
package com.drabenex.preguntados.tugofwar.v1.core.domain

data class PlayerQuestion(val playerId: PlayerId, val question: Question)
