/*
 * Turns the repository's login attempt into a single success flag.
 */
package com.drabenex.preguntados.noregister.domain.action;

import com.drabenex.preguntados.noregister.domain.repository.NoRegisterRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class TryAutomaticLogin {
    private final NoRegisterRepository noRegisterRepository;

    public TryAutomaticLogin(NoRegisterRepository noRegisterRepository) {
        Intrinsics.checkParameterIsNotNull(noRegisterRepository, "noRegisterRepository");
        this.noRegisterRepository = noRegisterRepository;
    }

    public final Single<Boolean> invoke() {
        // isEmpty() emits true when login completes without a value, so the negation yields true
        // only when login produced one. Any error is swallowed and reported as false. For example,
        // an empty login gives isEmpty true, which is mapped to false.
        Single<Boolean> result = this.noRegisterRepository.login().isEmpty().map(value -> (Boolean) BooleanNegator.INSTANCE.invoke(value)).onErrorReturnItem(Boolean.FALSE);
        Intrinsics.checkExpressionValueIsNotNull(result, "noRegisterRepository.log….onErrorReturnItem(false)");
        return result;
    }
}
