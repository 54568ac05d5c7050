/*
 * Turns the Maybe from NoRegisterRepository.login into a Single<Boolean> saying whether a login
 * produced a user. Any error becomes false, so subscribers never see an error signal from this
 * stream.
 */
package com.drabenex.preguntados.noregister.domain.action;

import com.drabenex.preguntados.noregister.domain.repository.NoRegisterRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class TryRandomLogin {
    private final NoRegisterRepository noRegisterRepository;

    public TryRandomLogin(NoRegisterRepository noRegisterRepository) {
        Intrinsics.checkParameterIsNotNull(noRegisterRepository, "noRegisterRepository");
        this.noRegisterRepository = noRegisterRepository;
    }

    // Emits true when the login yields a user, false when it is empty or fails
    public final Single<Boolean> invoke() {
        // isEmpty emits true when the Maybe completes with no item, and the map flips that value.
        // So a user gives false then true, and empty gives true then false. An error from login
        // skips the map and becomes false.
        Single<Boolean> result = this.noRegisterRepository.login().isEmpty()
                .map(isEmpty -> (Boolean) TryRandomLogin$NotFunction.INSTANCE.invoke(isEmpty))
                .onErrorReturnItem(Boolean.FALSE);
        Intrinsics.checkExpressionValueIsNotNull(result, "noRegisterRepository.log\u2026.onErrorReturnItem(false)");
        return result;
    }
}
