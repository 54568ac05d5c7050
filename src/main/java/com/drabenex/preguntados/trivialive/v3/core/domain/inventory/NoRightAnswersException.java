/*
 * Unchecked exception with no message or fields, tied to inventory right answers.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain.inventory;

public final class NoRightAnswersException extends RuntimeException {
}
