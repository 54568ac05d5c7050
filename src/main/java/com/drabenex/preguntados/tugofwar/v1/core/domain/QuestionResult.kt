/*
 * Judges an answer by comparing two ids: a correct id of 7 and a player id of 7 give true, and 7
 * and 3 give false.
 */
package com.drabenex.preguntados.tugofwar.v1.core.domain

data class QuestionResult(val correctAnswerId: Long, val playerAnswerId: Long) {

    fun playerAnswerWasCorrect(): Boolean = correctAnswerId == playerAnswerId

}
