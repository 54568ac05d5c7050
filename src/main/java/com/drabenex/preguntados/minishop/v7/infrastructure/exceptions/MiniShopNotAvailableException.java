/*
 * Unchecked exception carrying no message or cause; needs no throws clause.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.exceptions;

public final class MiniShopNotAvailableException extends RuntimeException {
}
