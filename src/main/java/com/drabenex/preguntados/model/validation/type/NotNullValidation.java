/*
 * Holds a reference that counts as satisfied only when non-null. Failure is reported as a
 * NullPointerException with the stored message.
 */
package com.drabenex.preguntados.model.validation.type;

import com.drabenex.preguntados.model.validation.Validation;

public class NotNullValidation implements Validation {

    private final Object value;
    private final String message;

    public NotNullValidation(Object value, String message) {
        this.value = value;
        this.message = message;
    }

    @Override
    public boolean isSatisfied() {
        return value != null;
    }

    @Override
    public RuntimeException exceptionToThrow() {
        // A fresh exception is created per call, not cached.
        return new NullPointerException(this.message);
    }
}
