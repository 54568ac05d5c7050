package com.drabenex.preguntados.secondchance.v2.core.domain.exception;

/**
 * Exception thrown when attempting to use more second chances than available
 */
public final class NotEnoughFreeSecondChancesException extends Throwable {
}
