/*
 * Error raised when the stored game's current question is null.
 */
package com.drabenex.preguntados.survival.v1.core.action;

public final class QuestionNotReceivedException extends RuntimeException {
}
