/*
 * Subclasses Throwable itself, not Exception, and holds no message or cause.
 */
package com.drabenex.preguntados.minishop.v8.core.domain.exceptions;

public final class InvalidDiscountOperation extends Throwable {
}
