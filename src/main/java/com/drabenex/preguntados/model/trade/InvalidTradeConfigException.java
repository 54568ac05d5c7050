/*
 * Checked exception raised when trade configuration data fails a range check.
 */
package com.drabenex.preguntados.model.trade;

public class InvalidTradeConfigException extends Exception {

    public InvalidTradeConfigException(String message) {
        super(message);
    }
}
