/*
 * Unchecked exception type that carries no message, cause or extra fields.
 */
package com.drabenex.preguntados.survival.v2.core.action;

public final class QuestionNotReceivedException extends RuntimeException {
}
