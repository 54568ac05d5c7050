/*
 * Empty checked Throwable subclass, so callers must declare or catch it.
 */
package com.drabenex.preguntados.minishop.v5.core.domain.exception;

public final class InvalidDiscountOperation extends Throwable {
}
