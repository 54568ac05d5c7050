package com.drabenex.preguntados.minishop.v6.di;

import com.drabenex.preguntados.minishop.di.ManualMinishopDI;
import com.drabenex.preguntados.minishop.v6.infrastructure.service.AndroidLocalizationService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-arity lambda for the lazy delegate. The context is read when the service is first
 * requested, not at startup.
 *
 * Initializer for the localization-service delegate. It runs only once, so the service holds the
 * context returned at first access.
 */
final class LocalizationServiceFactory extends Lambda<AndroidLocalizationService> implements Function0<AndroidLocalizationService> {
    public static final LocalizationServiceFactory INSTANCE = new LocalizationServiceFactory();

    LocalizationServiceFactory() {
        super(0);
    }

    @Override
    public final AndroidLocalizationService invoke() {
        return new AndroidLocalizationService(ManualMinishopDI.INSTANCE.getContextProvider$minishop_release().invoke());
    }
}
