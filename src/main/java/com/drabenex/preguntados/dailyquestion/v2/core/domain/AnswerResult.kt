/*
 * Holds an answer's outcome together with the id of the correct answer.
 */
package com.drabenex.preguntados.dailyquestion.v2.core.domain

data class AnswerResult(val status: AnswerResultStatus, val correctAnswerId: Long)
