package com.drabenex.preguntados.splash.core.domain.action;

import com.drabenex.preguntados.splash.core.service.CredentialsService;

import k.a.c0;

public final class IsFirstInstall {
    private final CredentialsService service;

    public IsFirstInstall(CredentialsService credentialsService) {
        m.f0.d.m.c(credentialsService, "service");
        this.service = credentialsService;
    }

    /**
     * Delegates to the credentials service; this class adds no caching or logic.
     */
    public final c0<Boolean> invoke() {
        return this.service.isFirstInstall();
    }
}
