/*
 * Checked exception whose only constructor requires a message, unlike the sibling product
 * exception.
 */
package com.drabenex.preguntados.minishop.core.domain.exceptions;

public final class InvalidProductPriceException extends Exception {

    public InvalidProductPriceException(String message) {
        super(message);
    }
}
