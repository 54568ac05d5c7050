/*
 * The three possible outcomes of a user's answer to a round.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain.answer;

public enum Result {
    CORRECT,
    INCORRECT,
    TIME_OUT
}
