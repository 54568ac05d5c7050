/*
 * Wraps a boolean the caller has already evaluated. It counts as satisfied exactly when that
 * boolean is true, and reports failure as an IllegalArgumentException carrying the stored message.
 */
package com.drabenex.preguntados.model.validation.type;

import com.drabenex.preguntados.model.validation.Validation;

public class BooleanValidation implements Validation {

    private final boolean condition;
    private final String message;

    public BooleanValidation(boolean condition, String message) {
        this.condition = condition;
        this.message = message;
    }

    @Override
    public boolean isSatisfied() {
        return condition;
    }

    @Override
    public RuntimeException exceptionToThrow() {
        // A new exception is built on each call.
        return new IllegalArgumentException(this.message);
    }
}
