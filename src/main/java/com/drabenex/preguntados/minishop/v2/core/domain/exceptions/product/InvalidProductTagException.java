/*
 * Extends Throwable directly, so a catch block for Exception does not catch it.
 */
package com.drabenex.preguntados.minishop.v2.core.domain.exceptions.product;

public final class InvalidProductTagException extends Throwable {
}
