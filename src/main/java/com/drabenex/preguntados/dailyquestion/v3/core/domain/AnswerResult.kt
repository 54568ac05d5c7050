/*
 * Holds how an answer ended and the id of the correct answer.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.domain

data class AnswerResult(val status: AnswerResultStatus, val correctAnswerId: Long)
