/*
 * Checked exception with no message or cause, for an invalid minishop.
 */
package com.drabenex.preguntados.minishop.v2.core.domain.exceptions;

public final class InvalidMiniShopException extends Exception {

    public InvalidMiniShopException() {

    }
}
