/*
 * Filter predicate for the cache: it passes when the cached economy is not EMPTY. It ignores its
 * argument apart from the null check and tests the static field instead.
 */
package com.drabenex.preguntados.economy.infrastructure.service;

import com.drabenex.preguntados.economy.core.domain.model.Economy;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class CachedEconomyPresenceCheck<T> implements Predicate<Economy> {

    public static final CachedEconomyPresenceCheck INSTANCE = new CachedEconomyPresenceCheck();

    @Override
    public final boolean test(Economy it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return CacheEconomyService.cachedEconomy.type() != Economy.Type.EMPTY;
    }
}
