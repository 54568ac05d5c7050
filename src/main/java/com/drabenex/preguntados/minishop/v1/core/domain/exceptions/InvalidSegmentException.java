/*
 * Checked exception that Segment throws when its name is empty.
 */
package com.drabenex.preguntados.minishop.v1.core.domain.exceptions;

public final class InvalidSegmentException extends Exception {
}
