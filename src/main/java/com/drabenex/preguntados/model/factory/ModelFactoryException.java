/*
 * Unchecked exception for model factory failures. It can carry a message, a message with a cause,
 * or only a cause.
 */
package com.drabenex.preguntados.model.factory;

public class ModelFactoryException extends RuntimeException {

    public ModelFactoryException(String detailMessage) {
        super(detailMessage);
    }

    public ModelFactoryException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ModelFactoryException(Throwable cause) {
        super(cause);
    }
}
