/*
 * Passes through the credentials service's first-install check as a Single, adding only the null
 * check on the service.
 */
package com.drabenex.preguntados.splash.core.domain.action;

import com.drabenex.preguntados.splash.core.service.CredentialsService;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;

public final class IsFirstInstall {
    private final CredentialsService service;

    public IsFirstInstall(CredentialsService credentialsService) {
        Intrinsics.checkParameterIsNotNull(credentialsService, "service");
        this.service = credentialsService;
    }

    public final Single<Boolean> invoke() {
        return this.service.isFirstInstall();
    }
}
