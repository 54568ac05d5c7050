/*
 * Checked Throwable subclass with no members of its own.
 */
package com.drabenex.preguntados.core.domain.credits;

public final class InvalidCreditsAmountException extends Throwable {
}
