/*
 * Wraps another EconomyService with a cache held in the static field cachedEconomy, which all
 * instances share. getEconomy first reads the field through CachedEconomyGetter and keeps the
 * value only if CachedEconomyPresenceCheck finds it not EMPTY. Otherwise it falls through to the
 * wrapped service, and CachedEconomyStorer writes each successful result back into the field. None
 * of the code here resets the field to empty.
 */
package com.drabenex.preguntados.economy.infrastructure.service;

import com.drabenex.preguntados.economy.core.domain.model.Economy;
import com.drabenex.preguntados.economy.core.domain.model.EmptyEconomy;
import com.drabenex.preguntados.economy.core.service.EconomyService;

import io.reactivex.Maybe;
import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class CacheEconomyService implements EconomyService {

    public static final Companion Companion = new Companion(null);

    /**
     * Starts as EmptyEconomy, which counts as nothing cached; CachedEconomyStorer writes it.
     */
    static Economy cachedEconomy = new EmptyEconomy();

    private final EconomyService economyService;

    public CacheEconomyService(EconomyService economyService) {
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");
        this.economyService = economyService;
    }

    /**
     * doOnSuccess stores only successful results, so an error from the wrapped service leaves the
     * cache unchanged and reaches the subscriber.
     */
    private final Single<Economy> getRemoteEconomy() {
        return this.economyService.getEconomy().doOnSuccess(CachedEconomyStorer.INSTANCE);
    }

    @Override
    public Single<Economy> getEconomy() {
        // Single.defer starts the remote request only when the Maybe is empty at subscription, so
        // a cache hit never calls the wrapped service. Example: the first call finds EMPTY, then
        // fetches and stores the result; the next call emits the stored value.
        Single single = Maybe.fromCallable(CachedEconomyGetter.INSTANCE).filter(CachedEconomyPresenceCheck.INSTANCE).switchIfEmpty(Single.defer(new Callable() {
            @Override
            public final Single<Economy> call() {
                return CacheEconomyService.this.getRemoteEconomy();
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "Maybe.fromCallable { cac…r { getRemoteEconomy() })");
        return single;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
