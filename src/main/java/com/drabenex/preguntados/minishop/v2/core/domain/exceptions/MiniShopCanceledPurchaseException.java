/*
 * Unchecked exception with no message, so callers need not declare it.
 */
package com.drabenex.preguntados.minishop.v2.core.domain.exceptions;

public final class MiniShopCanceledPurchaseException extends RuntimeException {

}
