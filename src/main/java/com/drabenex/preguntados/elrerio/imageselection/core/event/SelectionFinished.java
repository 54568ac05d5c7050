/*
 * Singleton event with no data. Observers receive the same INSTANCE every time.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.event;

public final class SelectionFinished extends DomainEvent {

    public static final SelectionFinished INSTANCE = new SelectionFinished();

    private SelectionFinished() {
        super(null);
    }
}
