/*
 * Outcomes of a question: time ran out, correct, or incorrect.
 */
package com.drabenex.preguntados.survival.v1.presentation.game.question;

public enum QuestionResultMessage {
    TIME_OUT,
    CORRECT,
    INCORRECT
}
