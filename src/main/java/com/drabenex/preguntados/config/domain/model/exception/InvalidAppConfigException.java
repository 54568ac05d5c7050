/*
 * Unchecked exception raised when a required node of the app config is missing.
 */
package com.drabenex.preguntados.config.domain.model.exception;

public class InvalidAppConfigException extends RuntimeException {
    public InvalidAppConfigException(String message) {
        super(message);
    }
}
