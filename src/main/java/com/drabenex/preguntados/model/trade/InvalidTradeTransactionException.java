/*
 * Checked exception raised when a trade transaction response fails validation.
 */
package com.drabenex.preguntados.model.trade;

public class InvalidTradeTransactionException extends Exception {
    public InvalidTradeTransactionException(String message) {
        super(message);
    }
}
