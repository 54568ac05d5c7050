/*
 * Checked throwable with no state of its own, extending Throwable directly.
 */
package com.drabenex.preguntados.economy.core.domain.exception;

public final class InvalidCreditsAmountException extends Throwable {
}
