/*
 * Lazy initializer for ServiceFactory's shared AndroidLocalizationService, built from the context
 * supplied to ServiceFactory.init.
 */
package com.drabenex.preguntados.minishop.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.minishop.infrastructure.service.AndroidLocalizationService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LocalizationServiceProvider extends Lambda<AndroidLocalizationService> implements Function0<AndroidLocalizationService> {

    public static final LocalizationServiceProvider INSTANCE = new LocalizationServiceProvider();


    LocalizationServiceProvider() {
        super(0);
    }

    @Override
    public final AndroidLocalizationService invoke() {
        // The context provider is read only now, on first use, so ServiceFactory.init must have
        // run earlier or the accessor throws UninitializedPropertyAccessException.
        return new AndroidLocalizationService((Context) ServiceFactory.access$getContextProvider$p(ServiceFactory.INSTANCE).invoke());
    }
}
