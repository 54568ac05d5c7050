package com.drabenex.preguntados.questionwidgets.presentation.question.result

/**
 * The feedback the question card shows for a question's result.
 */
enum class Feedback {
    CORRECT,
    INCORRECT,
    TIME_UP
}
