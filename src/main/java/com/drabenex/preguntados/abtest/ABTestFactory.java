/*
 * Builds an ABTestService from the caller's params, a feature toggle service from ToggleFactory
 * and the disk-backed app config repository. The static create only forwards to the companion, so
 * both paths build the same objects.
 */
package com.drabenex.preguntados.abtest;

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ABTestFactory {
    public static final Companion Companion = new Companion(null);

    public static final ABTestService create(ABTestParams params) {
        return Companion.create(params);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Null params fail before any dependency is built. The DiskAppConfigRepository goes in
         * where a LocalAppConfigRepository is expected, and a null from provide() fails at the
         * check instead of later inside the service.
         */
        public final ABTestService create(ABTestParams abTestParams) {
            Intrinsics.checkParameterIsNotNull(abTestParams, "abTestParams");
            FeatureToggleService createFeatureToggleService = ToggleFactory.Companion.createFeatureToggleService();
            DiskAppConfigRepository provide = DiskAppConfigRepositoryProvider.provide();
            Intrinsics.checkExpressionValueIsNotNull((Object) provide, "DiskAppConfigRepositoryProvider.provide()");
            return new ABTestService(createFeatureToggleService, provide, abTestParams);
        }

        /**
         * Used by the static field initializer, which passes null; the marker is ignored and only
         * reaches the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
