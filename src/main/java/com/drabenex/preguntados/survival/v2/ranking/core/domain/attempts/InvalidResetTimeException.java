/*
 * Unchecked error thrown by ResetTime when its time is already past.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts;

public final class InvalidResetTimeException extends RuntimeException {}
