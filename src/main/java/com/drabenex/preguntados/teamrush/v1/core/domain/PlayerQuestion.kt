/*
 * Pairs a player id with a question, and compares by both values.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain

data class PlayerQuestion(val playerId: PlayerId,
                          val question: Question
)
