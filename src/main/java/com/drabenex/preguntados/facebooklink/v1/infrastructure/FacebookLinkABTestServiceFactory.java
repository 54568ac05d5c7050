/*
 * Builds a FacebookLinkABTestService from a feature toggle service created by ToggleFactory and
 * the disk app-config repository. The factory keeps no state and builds a new service on every
 * call, passing the repository as its LocalAppConfigRepository view.
 */
package com.drabenex.preguntados.facebooklink.v1.infrastructure;

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;
import com.drabenex.preguntados.facebooklink.v1.service.FacebookLinkABTestService;
import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookLinkABTestServiceFactory {
    public static final FacebookLinkABTestService create() {
        ToggleFactory.Companion companion = ToggleFactory.Companion;
        FeatureToggleService createFeatureToggleService = companion.createFeatureToggleService();
        DiskAppConfigRepository provide = DiskAppConfigRepositoryProvider.provide();
        // Throws at once if provide() returned null, instead of handing a null repository to the
        // service.
        Intrinsics.checkExpressionValueIsNotNull(provide, "DiskAppConfigRepositoryProvider.provide()");
        // The cast succeeds only if the disk repository is a LocalAppConfigRepository; otherwise a
        // ClassCastException is thrown here.
        return new FacebookLinkABTestService(createFeatureToggleService, (LocalAppConfigRepository) provide);
    }
}
