/*
 * A deferred check: whether it holds, and the exception reporting failure.
 */
package com.drabenex.preguntados.model.validation;

public interface Validation {

    boolean isSatisfied();

    RuntimeException exceptionToThrow();

}
