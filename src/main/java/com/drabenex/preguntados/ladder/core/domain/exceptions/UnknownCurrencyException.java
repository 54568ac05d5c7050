package com.drabenex.preguntados.ladder.core.domain.exceptions;

/***
 * This exception indicates the currency type is unknown.
 */
public final class UnknownCurrencyException extends Throwable {
}
