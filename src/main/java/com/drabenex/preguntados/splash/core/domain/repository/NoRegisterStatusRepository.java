/*
 * Wraps the no-register facade so splash code can read and set whether the no-register flow has
 * been tried.
 */
package com.drabenex.preguntados.splash.core.domain.repository;

import com.drabenex.preguntados.noregister.NoRegisterFacade;

public final class NoRegisterStatusRepository {

    private final NoRegisterFacade noRegisterFacade;

    public NoRegisterStatusRepository(NoRegisterFacade noRegisterFacade) {
        this.noRegisterFacade = noRegisterFacade;
    }

    /**
     * Nothing is cached here; each call asks the facade again, so a markAsTried call is seen on
     * the next read.
     */
    public final boolean hasTriedNoRegisterFlow() {
        return noRegisterFacade.getHasTriedNoRegisterFlow();
    }

    public final void markAsTried() {
        noRegisterFacade.markNoRegisterFlowAsTried();
    }
}
