package com.drabenex.preguntados.extrachance.core.domain.action.classic;

import c.b.ae;

import com.drabenex.preguntados.extrachance.core.service.ExtraChanceClassicService;

import d.d.b.m;

/**
 * Classic variant: delegates entirely to ExtraChanceClassicService, with no error-to-false mapping
 * of its own.
 */
public final class IsExtraChanceVersionTwoEnabled {

    private final ExtraChanceClassicService service;

    public IsExtraChanceVersionTwoEnabled(ExtraChanceClassicService service) {
        m.b(service, "service");
        this.service = service;
    }

    public final ae<Boolean> invoke() {
        return service.isVersionTwoEnabled();
    }
}
