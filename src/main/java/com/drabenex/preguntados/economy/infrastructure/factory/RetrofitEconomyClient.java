/*
 * Adapts the Retrofit endpoint interface to EconomyClient by forwarding getEconomy unchanged, so
 * callers depend on EconomyClient rather than on Retrofit annotations. The constructor rejects a
 * null endpoints object at once through Kotlin's parameter check.
 */
package com.drabenex.preguntados.economy.infrastructure.factory;

import com.drabenex.preguntados.economy.infrastructure.service.EconomyClient;
import com.drabenex.preguntados.economy.infrastructure.service.EconomyResponse;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class RetrofitEconomyClient implements EconomyClient {

    private final RetrofitEconomyEndpoints economyEndpoints;

    public RetrofitEconomyClient(RetrofitEconomyEndpoints economyEndpoints) {
        Intrinsics.checkParameterIsNotNull(economyEndpoints, "economyEndpoints");
        this.economyEndpoints = economyEndpoints;
    }

    @Override
    public Single<EconomyResponse> getEconomy(long userId) {
        return this.economyEndpoints.getEconomy(userId);
    }
}
