/*
 * Checked exception for an invalid user inventory, built either from a message or by wrapping an
 * IllegalArgumentException as its cause.
 */
package com.drabenex.preguntados.model.inventory.core.exception;

public class InvalidUserInventoryException extends Exception {

    public InvalidUserInventoryException(String message) {
        super(message);
    }

    public InvalidUserInventoryException(IllegalArgumentException exception) {
        super(exception);
    }
}
