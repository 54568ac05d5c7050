/*
 * Maps a Throwable in an RxJava chain: if its exact runtime class is one of the configured types,
 * it is rethrown through Exceptions.propagate; otherwise it is returned unchanged.
 */
package com.drabenex.preguntados.utils;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import java.util.Arrays;

public final class ExactTypeExceptionPropagator implements Function<Throwable, Throwable> {

    private final Class[] exceptionTypes;

    public ExactTypeExceptionPropagator(Class[] exceptionTypes) {
        this.exceptionTypes = exceptionTypes;
    }

    @Override
    public final Throwable apply(final Throwable exception) throws Exception {
        // The check uses class equality, so a subclass of a listed type does not match.
        final boolean containsType = Arrays.asList(exceptionTypes).contains(exception.getClass());
        if (containsType) {
            Exceptions.propagate(exception);
            // Exceptions.propagate always throws, so this line is never reached; it only ends the
            // branch for the compiler.
            throw null;
        }
        return exception;
    }
}
