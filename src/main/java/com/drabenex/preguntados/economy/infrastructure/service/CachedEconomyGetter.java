/*
 * Callable that reads CacheEconomyService.cachedEconomy each time it is called, so
 * Maybe.fromCallable sees the value present at subscription rather than at assembly.
 */
package com.drabenex.preguntados.economy.infrastructure.service;

import com.drabenex.preguntados.economy.core.domain.model.Economy;

import java.util.concurrent.Callable;

final class CachedEconomyGetter implements Callable {

    public static final CachedEconomyGetter INSTANCE = new CachedEconomyGetter();

    @Override
    public final Economy call() {
        return CacheEconomyService.cachedEconomy;
    }
}
