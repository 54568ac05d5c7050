/*
 * Builds a NewGameABTestService from the toggle service made by ToggleFactory and the disk app
 * config repository. It does this through a static create method on a holder that cannot be
 * created elsewhere.
 */
package com.drabenex.preguntados.classic.newgame;

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;
import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import kotlin.jvm.internal.Intrinsics;

public final class NewGameABTestServiceFactory {

    public static final NewGameABTestServiceFactory INSTANCE = new NewGameABTestServiceFactory();

    private NewGameABTestServiceFactory() { }

    /**
     * Builds a new service, with newly obtained dependencies, on each call instead of reusing one.
     */
    public static final NewGameABTestService create() {
        FeatureToggleService featureToggleService = ToggleFactory.Companion.createFeatureToggleService();
        DiskAppConfigRepository diskAppConfigRepository = DiskAppConfigRepositoryProvider.provide();
        Intrinsics.checkExpressionValueIsNotNull(diskAppConfigRepository, "DiskAppConfigRepositoryProvider.provide()");
        // The disk repository is passed on as a LocalAppConfigRepository. The cast throws
        // ClassCastException if the provided object does not implement that type.
        LocalAppConfigRepository appConfigRepository = (LocalAppConfigRepository) diskAppConfigRepository;
        return new NewGameABTestService(featureToggleService, appConfigRepository);
    }

}
