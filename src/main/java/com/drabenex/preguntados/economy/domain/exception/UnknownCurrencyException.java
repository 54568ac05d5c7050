/*
 * Unchecked marker exception that adds no fields or message of its own.
 */
package com.drabenex.preguntados.economy.domain.exception;

public final class UnknownCurrencyException extends RuntimeException {
}
