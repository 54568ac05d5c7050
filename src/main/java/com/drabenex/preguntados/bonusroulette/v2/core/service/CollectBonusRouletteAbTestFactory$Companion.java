/*
 * Builds a CollectBonusRouletteABTestService from the toggle service that ToggleFactory creates
 * and the repository that DiskAppConfigRepositoryProvider returns. Each create call returns a new
 * service instance.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.service;

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;
import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CollectBonusRouletteAbTestFactory$Companion {

    private CollectBonusRouletteAbTestFactory$Companion() {
    }

    // Constructor taking the Kotlin default-constructor marker
    public CollectBonusRouletteAbTestFactory$Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final CollectBonusRouletteABTestService create() {
        FeatureToggleService featureToggleService = ToggleFactory.Companion.createFeatureToggleService();
        DiskAppConfigRepository diskAppConfigRepository = DiskAppConfigRepositoryProvider.provide();
        // A null repository fails here, before the service is built, rather than on the first disk
        // read.
        Intrinsics.checkNotNullExpressionValue(diskAppConfigRepository, "DiskAppConfigRepositoryProvider.provide()");
        // The service depends only on the LocalAppConfigRepository type, so the disk repository is
        // passed in through that type.
        LocalAppConfigRepository appConfigRepository = (LocalAppConfigRepository) diskAppConfigRepository;
        return new CollectBonusRouletteABTestService(
                featureToggleService,
                appConfigRepository
        );
    }
}
