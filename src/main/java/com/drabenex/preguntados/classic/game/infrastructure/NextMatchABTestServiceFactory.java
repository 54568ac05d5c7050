/*
 * Builds a NextMatchABTestService backed by the disk config repository that
 * DiskAppConfigRepositoryProvider returns.
 */
package com.drabenex.preguntados.classic.game.infrastructure;

import com.drabenex.preguntados.classic.game.core.service.NextMatchABTestService;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;

import kotlin.jvm.internal.Intrinsics;

public final class NextMatchABTestServiceFactory {
    public static final NextMatchABTestServiceFactory INSTANCE = new NextMatchABTestServiceFactory();

    private NextMatchABTestServiceFactory() {
    }

    public static final NextMatchABTestService create() {
        DiskAppConfigRepository provide = DiskAppConfigRepositoryProvider.provide();
        // Throws at once if the provider returns null, before any service is built around it.
        Intrinsics.checkExpressionValueIsNotNull(provide, "DiskAppConfigRepositoryProvider.provide()");
        // A DiskAppConfigRepository is accepted where a LocalAppConfigRepository is expected, so
        // it is a subtype of it. Each call builds a new service.
        return new NextMatchABTestService(provide);
    }
}
