/*
 * Unchecked exception with no message, cause or fields of its own.
 */
package com.drabenex.preguntados.survival.v1.core.domain;

public final class CurrentQuestionNotFoundException extends RuntimeException {
}
