/*
 * Unchecked exception with no message or fields of its own.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts;

public final class InvalidAttemptsException extends RuntimeException {}
