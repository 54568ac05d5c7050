/*
 * Unchecked exception with no message or fields of its own.
 */
package com.drabenex.preguntados.minishop.v1.infrastructure.exceptions;

public final class MiniShopNotAvailableException extends RuntimeException {
}
