/*
 * Checked exception without fields; callers must catch or declare it.
 */
package com.drabenex.preguntados.minishop.v7.core.domain.exceptions;

public final class InvalidSegmentException extends Exception {
}
