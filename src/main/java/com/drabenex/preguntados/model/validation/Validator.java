/*
 * Contract for checking a value, throwing a declared exception type on failure.
 */
package com.drabenex.preguntados.model.validation;

public interface Validator<T, E extends Throwable> {

    void validate(T goldChest) throws E;
}
