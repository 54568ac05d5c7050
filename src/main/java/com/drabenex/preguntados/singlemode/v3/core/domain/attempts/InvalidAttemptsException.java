/*
 * Unchecked error thrown by the Attempts constructor for negative counts.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain.attempts;

public final class InvalidAttemptsException extends RuntimeException {
}
