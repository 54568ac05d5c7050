/*
 * Asks the classic extra chance service whether version two is enabled and returns its Single
 * unchanged, adding no error fallback, so a service failure reaches the subscriber as an error.
 */
package com.drabenex.preguntados.extrachance.core.domain.action.classic;

import io.reactivex.Single;

import com.drabenex.preguntados.extrachance.core.service.ExtraChanceClassicService;

import kotlin.jvm.internal.Intrinsics;

public final class IsExtraChanceVersionTwoEnabled {

    private final ExtraChanceClassicService service;

    public IsExtraChanceVersionTwoEnabled(ExtraChanceClassicService service) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        this.service = service;
    }

    public final Single<Boolean> invoke() {
        return service.isVersionTwoEnabled();
    }
}
