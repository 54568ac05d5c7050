/*
 * Zero-argument Kotlin function that builds an IsToggleEnabled from a feature toggle service made
 * with the Android context and from the disk config repository. ToggleProvider hands it to lazy,
 * so it runs once there.
 */
package com.drabenex.preguntados.toggles;

import android.content.Context;

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.toggles.infrastructure.FeatureToggleFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IsToggleEnabledFactory extends Lambda<IsToggleEnabled> implements Function0<IsToggleEnabled> {
    public static final IsToggleEnabledFactory INSTANCE = new IsToggleEnabledFactory();

    @Override
    public final IsToggleEnabled invoke() {
        FeatureToggleFactory.Companion companion = FeatureToggleFactory.Companion;
        Context provideContext = AndroidComponentsFactory.provideContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) provideContext, "AndroidComponentsFactory.provideContext()");
        FeatureToggleService createFeatureToggleService = companion.createFeatureToggleService(provideContext);
        DiskAppConfigRepository provide = DiskAppConfigRepositoryProvider.provide();
        Intrinsics.checkExpressionValueIsNotNull((Object) provide, "DiskAppConfigRepositoryProvider.provide()");
        return new IsToggleEnabled(createFeatureToggleService, provide);
    }

    IsToggleEnabledFactory() {
        // Arity 0 tells the Kotlin Lambda base class that this function takes no arguments.
        super(0);
    }
}
