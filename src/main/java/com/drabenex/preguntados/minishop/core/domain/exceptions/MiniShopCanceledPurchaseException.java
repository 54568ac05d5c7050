/*
 * Unchecked exception with no message, so methods need not declare it.
 */
package com.drabenex.preguntados.minishop.core.domain.exceptions;

public final class MiniShopCanceledPurchaseException extends RuntimeException {
}
