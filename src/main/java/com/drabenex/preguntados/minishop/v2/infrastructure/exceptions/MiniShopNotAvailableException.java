/*
 * Unchecked exception with no message or cause, for an unavailable minishop.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.exceptions;

public final class MiniShopNotAvailableException extends RuntimeException {

    public MiniShopNotAvailableException() {

    }
}
