/*
 * Success callback that overwrites CacheEconomyService.cachedEconomy with each fetched economy, so
 * later getEconomy calls are served from it. Storing an EMPTY economy still leaves the cache
 * treated as missing.
 */
package com.drabenex.preguntados.economy.infrastructure.service;

import com.drabenex.preguntados.economy.core.domain.model.Economy;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class CachedEconomyStorer<T> implements Consumer<Economy> {

    public static final CachedEconomyStorer INSTANCE = new CachedEconomyStorer();

    @Override
    public final void accept(Economy it) {
        Intrinsics.checkExpressionValueIsNotNull((Object) it, "it");
        CacheEconomyService.cachedEconomy = it;
    }
}
