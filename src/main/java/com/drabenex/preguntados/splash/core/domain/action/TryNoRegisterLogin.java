package com.drabenex.preguntados.splash.core.domain.action;

import com.drabenex.preguntados.noregister.NoRegisterFacade;

import k.a.c0;

public final class TryNoRegisterLogin {
    private final NoRegisterFacade noRegisterFacade;

    public TryNoRegisterLogin(NoRegisterFacade noRegisterFacade) {
        m.f0.d.m.c(noRegisterFacade, "noRegisterFacade");
        this.noRegisterFacade = noRegisterFacade;
    }

    /**
     * Delegates to the facade. The facade's result tells whether the automatic login went through.
     */
    public final c0<Boolean> invoke() {
        return this.noRegisterFacade.tryAutomaticLogin();
    }
}
