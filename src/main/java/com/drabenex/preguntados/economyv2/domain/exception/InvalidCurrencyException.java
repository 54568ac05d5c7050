/*
 * Marks an invalid currency. As a plain Throwable, callers must declare or catch it.
 */
package com.drabenex.preguntados.economyv2.domain.exception;

public final class InvalidCurrencyException extends Throwable {
}
