/*
 * Action that hands logout cleanup to the no-register repository. What gets cleared is decided
 * entirely by that repository, and nothing is returned to report success.
 */
package com.drabenex.preguntados.noregister.domain.action;

import com.drabenex.preguntados.noregister.domain.repository.NoRegisterRepository;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutCleanUp {
    private final NoRegisterRepository noRegisterRepository;

    public LogoutCleanUp(NoRegisterRepository noRegisterRepository) {
        Intrinsics.checkParameterIsNotNull(noRegisterRepository, "noRegisterRepository");
        this.noRegisterRepository = noRegisterRepository;
    }

    public final void invoke() {
        this.noRegisterRepository.logoutCleanUp();
    }
}
