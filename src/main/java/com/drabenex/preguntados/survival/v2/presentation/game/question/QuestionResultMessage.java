/*
 * Names the three outcomes shown after a question: time out, correct, incorrect.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question;

public enum QuestionResultMessage {
    TIME_OUT, CORRECT, INCORRECT
}
