/*
 * Holds an answer's outcome status and the correct answer's id.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.domain

data class AnswerResult(
    val status: AnswerResultStatus,
    val correctAnswerId: Long
)
