/*
 * Checked Throwable subclass with no fields or constructors of its own.
 */
package com.drabenex.preguntados.core.domain.credits.exception;

public final class NotEnoughCreditsException extends Throwable {
}
