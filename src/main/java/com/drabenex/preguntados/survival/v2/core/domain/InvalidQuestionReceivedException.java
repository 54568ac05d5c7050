/*
 * Unchecked exception with no added fields or message, so callers need not declare it.
 */
package com.drabenex.preguntados.survival.v2.core.domain;

public final class InvalidQuestionReceivedException extends RuntimeException {
}
