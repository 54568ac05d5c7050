/*
 * Unchecked error emitted when the credits balance is below the renewal price.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts;

public final class NotEnoughCreditsException extends RuntimeException {}
