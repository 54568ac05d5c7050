/*
 * Checked exception with no message or cause, for an invalid segment.
 */
package com.drabenex.preguntados.minishop.v2.core.domain.exceptions;

public final class InvalidSegmentException extends Exception {

}
