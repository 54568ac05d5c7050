/*
 * Unchecked error raised when the balance is below the booster's price.
 */
package com.drabenex.preguntados.survival.v2.booster.core.action;

public final class NotEnoughCreditsException extends RuntimeException {

}
