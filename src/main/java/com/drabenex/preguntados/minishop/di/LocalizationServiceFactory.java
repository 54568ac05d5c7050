/*
 * Zero-argument function that builds an AndroidLocalizationService from ManualMinishopDI's
 * context. ManualMinishopDI resolves it through a lazy, so one localization service backs every
 * DiscountLocalizationService it creates.
 */
package com.drabenex.preguntados.minishop.di;

import com.drabenex.preguntados.minishop.infrastructure.service.AndroidLocalizationService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LocalizationServiceFactory extends Lambda<AndroidLocalizationService> implements Function0<AndroidLocalizationService> {
    public static final LocalizationServiceFactory INSTANCE = new LocalizationServiceFactory();

    LocalizationServiceFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final AndroidLocalizationService invoke() {
        // The context is fetched once, at first use; later changes to contextProvider do not reach
        // the cached service.
        return new AndroidLocalizationService(ManualMinishopDI.INSTANCE.getContextProvider$minishop_release().invoke());
    }
}
