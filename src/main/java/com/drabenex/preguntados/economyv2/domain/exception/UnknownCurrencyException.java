/*
 * Marks an unknown currency as an unchecked exception with no message.
 */
package com.drabenex.preguntados.economyv2.domain.exception;

public final class UnknownCurrencyException extends RuntimeException {
}
