/*
 * Hands back the facade's automatic-login Single unchanged; NoRegisterFacade decides what its
 * Boolean result means.
 */
package com.drabenex.preguntados.splash.core.domain.action;

import com.drabenex.preguntados.noregister.NoRegisterFacade;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class TryNoRegisterLogin {
    private final NoRegisterFacade noRegisterFacade;

    public TryNoRegisterLogin(NoRegisterFacade noRegisterFacade) {
        Intrinsics.checkParameterIsNotNull(noRegisterFacade, "noRegisterFacade");
        this.noRegisterFacade = noRegisterFacade;
    }

    public final Single<Boolean> invoke() {
        return this.noRegisterFacade.tryAutomaticLogin();
    }
}
