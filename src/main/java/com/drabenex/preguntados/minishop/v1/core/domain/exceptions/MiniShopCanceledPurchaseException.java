/*
 * Unchecked exception with no fields or constructors of its own.
 */
package com.drabenex.preguntados.minishop.v1.core.domain.exceptions;

public final class MiniShopCanceledPurchaseException extends RuntimeException {
}
