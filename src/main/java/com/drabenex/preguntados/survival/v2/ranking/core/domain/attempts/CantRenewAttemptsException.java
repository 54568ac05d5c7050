/*
 * Unchecked error for renewing while stored attempts still have some available.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts;

public final class CantRenewAttemptsException extends RuntimeException {}
