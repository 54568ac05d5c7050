package com.drabenex.preguntados.survivalarena.presentation.game.question

/**
 * The feedback the question screen plays for a round's result.
 */
enum class QuestionResultMessage {
    TIME_OUT, CORRECT, INCORRECT
}
