/*
 * Unchecked error raised when no booster is stored for claiming.
 */
package com.drabenex.preguntados.survival.v2.booster.core.action;

public final class ClaimBoosterException extends RuntimeException {

}
