/*
 * Signals an invalid currency; it extends Throwable rather than Exception and carries no message.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.configuration;

public final class InvalidCurrencyException extends Throwable {
}
