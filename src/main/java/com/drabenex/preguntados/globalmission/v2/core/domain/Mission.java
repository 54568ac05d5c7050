/*
 * Base of every mission state: it holds an id that must be positive and leaves status to the
 * subclasses, and an id of zero or below throws IllegalStateException.
 */
package com.drabenex.preguntados.globalmission.v2.core.domain;

public abstract class Mission {
    private final long id;

    public Mission(final long id) {
        this.id = id;
        if (this.id > 0) return;
        throw new IllegalStateException("Mission.id must be positive");
    }

    public final long getId() {
        return id;
    }

    public abstract Status getStatus();
}
