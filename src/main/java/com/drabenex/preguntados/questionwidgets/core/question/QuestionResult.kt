package com.drabenex.preguntados.questionwidgets.core.question

/**
 * How a question ended: answered right, answered wrong, or the time ran out.
 */
enum class QuestionResult {
    CORRECT,
    INCORRECT,
    TIME_UP
}
