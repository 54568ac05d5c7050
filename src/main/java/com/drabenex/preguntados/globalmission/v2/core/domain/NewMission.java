/*
 * A mission that has not been joined, holding only its id and always reporting status NEW.
 */
package com.drabenex.preguntados.globalmission.v2.core.domain;

public final class NewMission extends Mission {
    private final Status status;

    public NewMission(final long id) {
        super(id);
        this.status = Status.NEW;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
