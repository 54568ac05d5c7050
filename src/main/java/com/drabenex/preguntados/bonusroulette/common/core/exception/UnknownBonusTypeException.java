/*
 * Thrown when a bonus type has no grant action.
 */
package com.drabenex.preguntados.bonusroulette.common.core.exception;

public class UnknownBonusTypeException extends RuntimeException {
}
