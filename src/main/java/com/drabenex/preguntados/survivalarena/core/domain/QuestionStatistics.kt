/*
 * Holds one question's answer statistics, with exactly one entry per option.
 */
package com.drabenex.preguntados.survivalarena.core.domain

class QuestionStatistics(val userAnswers: List<AnswerStatistics>) {
    init {
        // Throws IllegalStateException unless there are exactly four entries.
        check(userAnswers.size == 4)
    }
}
