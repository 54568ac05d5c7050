/*
 * Per-answer user counts for a question; construction throws IllegalStateException unless exactly
 * four entries.
 */
package com.drabenex.preguntados.survival.v2.core.domain

class QuestionStatistics(val userAnswers: List<AnswerStatistics>) {
    init {
        check(userAnswers.size == 4)
    }
}
