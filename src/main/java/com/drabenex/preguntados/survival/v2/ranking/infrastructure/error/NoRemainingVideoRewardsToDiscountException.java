/*
 * Checked exception that carries no message or data of its own.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.error;

public final class NoRemainingVideoRewardsToDiscountException extends Exception {
}
