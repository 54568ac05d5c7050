/*
 * Zero-argument function, kept as one shared instance, that assembles the toggle checker. Each
 * invoke fetches the application context, has FeatureToggleFactory build a FeatureToggleService
 * from it, obtains the disk-backed app config repository and returns a new IsToggleEnabled
 * wrapping both.
 */
package com.drabenex.preguntados.toggles;

import android.content.Context;

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.toggles.infrastructure.FeatureToggleFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ToggleServiceInitializer extends Lambda<IsToggleEnabled> implements Function0<IsToggleEnabled> {
    public static final ToggleServiceInitializer INSTANCE = new ToggleServiceInitializer();

    @Override
    public final IsToggleEnabled invoke() {
        FeatureToggleFactory.Companion factory = FeatureToggleFactory.Companion;
        Context context = AndroidComponentsFactory.provideContext();
        FeatureToggleService featureToggleService = factory.createFeatureToggleService(context);
        DiskAppConfigRepository repository = DiskAppConfigRepositoryProvider.provide();
        return new IsToggleEnabled(featureToggleService, repository);
    }

    ToggleServiceInitializer() {
        // The 0 passed to Lambda is the arity, matching the no-argument invoke of Function0.
        super(0);
    }
}
