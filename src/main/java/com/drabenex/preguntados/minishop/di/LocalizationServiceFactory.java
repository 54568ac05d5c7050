package com.drabenex.preguntados.minishop.di;

import com.drabenex.preguntados.minishop.infrastructure.service.AndroidLocalizationService;

import m.f0.c.a;
import m.f0.d.n_2;

final class LocalizationServiceFactory extends n_2<AndroidLocalizationService> implements a<AndroidLocalizationService> {
    public static final LocalizationServiceFactory INSTANCE = new LocalizationServiceFactory();

    LocalizationServiceFactory() {
        super(0);
    }

    /**
     * Builds a new AndroidLocalizationService from the context current at this call. It fails if
     * init has not set contextProvider.
     */
    @Override // m.f0.c.a
    public final AndroidLocalizationService invoke() {
        return new AndroidLocalizationService(ManualMinishopDI.INSTANCE.getContextProvider$minishop_release().invoke());
    }
}
