/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.drabenex.preguntados.model.inventory;

public class InvalidUserInventoryException extends Exception {

    public InvalidUserInventoryException(String message) {
        super(message);
    }

}
