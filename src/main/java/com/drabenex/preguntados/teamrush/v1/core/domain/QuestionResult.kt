/*
 * Decides correctness by comparing the correct answer id with the player's answer id.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain

data class QuestionResult(
    val correctAnswerId: Long,
    val playerAnswerId: Long
) {

    fun playerAnswerWasCorrect() = correctAnswerId == playerAnswerId
}
