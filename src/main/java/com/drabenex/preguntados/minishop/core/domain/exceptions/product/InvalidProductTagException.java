/*
 * Extends Throwable directly, so it is checked but escapes any catch of Exception.
 */
package com.drabenex.preguntados.minishop.core.domain.exceptions.product;

public final class InvalidProductTagException extends Throwable {
}
