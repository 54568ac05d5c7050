/*
 * Maps a Throwable in an RxJava chain by instanceof. A Throwable that is an instance of any listed
 * type, subclasses included, is rethrown via Exceptions.propagate, and any other is returned as
 * is.
 */
package com.drabenex.preguntados.utils;

import com.annimon.stream.Stream;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import java.util.Arrays;

public final class SubtypeExceptionPropagator implements Function<Throwable, Throwable> {

    private final Class[] exceptionTypes;

    public SubtypeExceptionPropagator(Class[] exceptionTypes) {
        this.exceptionTypes = exceptionTypes;
    }

    @Override
    public final Throwable apply(final Throwable exception) throws Exception {
        // findFirst stops at the first listed type that matches, and an empty array matches
        // nothing.
        boolean containsType = Stream.of(Arrays.asList(exceptionTypes))
                .filter(type -> type.isInstance(exception))
                .findFirst()
                .isPresent();

        if (containsType) {
            Exceptions.propagate(exception);
            // Never reached, because Exceptions.propagate always throws.
            throw null;
        }

        return exception;
    }
}
