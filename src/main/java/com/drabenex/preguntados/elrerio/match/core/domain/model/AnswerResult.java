/*
 * The three outcomes an answered question can have.
 */
package com.drabenex.preguntados.elrerio.match.core.domain.model;

public enum AnswerResult {
    CORRECT,
    INCORRECT,
    TIME_OUT
}
