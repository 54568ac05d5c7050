/*
 * Checked exception for a rejected mini shop, so callers must catch or declare it.
 */
package com.drabenex.preguntados.minishop.core.domain.exceptions;

public final class InvalidMiniShopException extends Exception {

    /**
     * Passes an empty message rather than null.
     */
    public InvalidMiniShopException() {
        this("");
    }

    public InvalidMiniShopException(String message) {
        super(message);
    }

}
