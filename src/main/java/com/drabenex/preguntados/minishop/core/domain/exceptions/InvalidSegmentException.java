/*
 * Checked exception with no message or cause; its type alone signals it.
 */
package com.drabenex.preguntados.minishop.core.domain.exceptions;

public final class InvalidSegmentException extends Exception {
}
