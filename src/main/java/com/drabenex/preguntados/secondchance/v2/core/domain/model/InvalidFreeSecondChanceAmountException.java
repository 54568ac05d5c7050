package com.drabenex.preguntados.secondchance.v2.core.domain.model;

/**
 * Exception throw when you try to create a {@link FreeSecondChance} with an illegal amount
 * of second chances.
 */
public final class InvalidFreeSecondChanceAmountException extends Throwable {
}
