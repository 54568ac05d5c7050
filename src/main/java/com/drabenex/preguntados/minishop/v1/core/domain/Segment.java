/*
 * Immutable named segment. The constructor rejects a null name, then throws
 * InvalidSegmentException if the name is empty; any non-empty string, even one of only spaces, is
 * accepted.
 */
package com.drabenex.preguntados.minishop.v1.core.domain;

import com.drabenex.preguntados.minishop.v1.core.domain.exceptions.InvalidSegmentException;

import kotlin.jvm.internal.Intrinsics;

public final class Segment {

    private final String name;

    public Segment(String name) throws InvalidSegmentException {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
        validateSegment();
    }

    private final void validateSegment() throws InvalidSegmentException {
        if (this.name.length() == 0) {
            throw new InvalidSegmentException();
        }
    }

    public final String getName() {
        return this.name;
    }
}
