/*
 * Builds the find and claim booster actions. Each create call makes a fresh ApiBoosterService
 * around a cached BoosterClient and a fresh ConnectionGameIdRepository over the survival
 * connection id. Every action from every call shares one static in-memory current-booster
 * repository, so whatever one action puts there the other can find.
 */
package com.drabenex.preguntados.survival.v2.booster.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache;
import com.drabenex.preguntados.survival.v2.booster.core.action.ClaimBooster;
import com.drabenex.preguntados.survival.v2.booster.core.action.FindAvailableBooster;
import com.drabenex.preguntados.survival.v2.booster.infrastructure.repository.ConnectionGameIdRepository;
import com.drabenex.preguntados.survival.v2.booster.infrastructure.repository.InMemoryCurrentBoosterRepository;
import com.drabenex.preguntados.survival.v2.booster.infrastructure.service.ApiBoosterService;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Factory {

    public static final Factory INSTANCE = new Factory();
    /**
     * Static and created once, so it lives as long as the class is loaded and is shared across all
     * actions and view models built through this Factory.
     */
    private static final InMemoryCurrentBoosterRepository currentBoosterRepository = new InMemoryCurrentBoosterRepository();

    private Factory() {
    }

    @NotNull
    public final FindAvailableBooster createFindAvailableBooster(@NotNull Context context,
                                                                 @NotNull SessionConfiguration sessionConfiguration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        return new FindAvailableBooster(createBoosterService(context, sessionConfiguration), createGameIdRepository(), currentBoosterRepository);
    }

    @NotNull
    public final ClaimBooster createClaimBooster(@NotNull Context context,
                                                 @NotNull SessionConfiguration sessionConfiguration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        // Unlike finding, claiming also receives the economy service from the survival-wide
        // Factory.
        return new ClaimBooster(createBoosterService(context, sessionConfiguration), createGameIdRepository(), currentBoosterRepository,
                                com.drabenex.preguntados.survival.v2.infrastructure.Factory.INSTANCE.createEconomyService());
    }

    @NotNull
    private final ApiBoosterService createBoosterService(@NotNull Context context,
                                                         @NotNull SessionConfiguration sessionConfiguration) {
        return new ApiBoosterService(createBoosterClient(context), sessionConfiguration);

    }

    @NotNull
    private final BoosterClient createBoosterClient(@NotNull Context context) {
        // The client class serves as the cache key, and BoosterClientProvider is handed over to
        // build the client from this context.
        return InstanceCache.INSTANCE.instance(BoosterClient.class, new BoosterClientProvider(context));
    }

    @NotNull
    private final ConnectionGameIdRepository createGameIdRepository() {
        // Adapts the survival connection id repository into a source of numeric game ids.
        return new ConnectionGameIdRepository(com.drabenex.preguntados.survival.v2.infrastructure.Factory.INSTANCE.getConnectionIdRepository());
    }
}
