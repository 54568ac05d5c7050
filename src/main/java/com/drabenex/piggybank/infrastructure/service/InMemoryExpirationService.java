/*
 * Supplies the hide expiration as a Single that runs the shared three-day callable on each
 * subscription, so every subscriber gets a time taken at that moment rather than when the Single
 * was built.
 */
package com.drabenex.piggybank.infrastructure.service;

import com.drabenex.piggybank.core.service.ExpirationService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryExpirationService implements ExpirationService {
    /**
     * Returns a hiding expiration.
     *
     * @return a hiding expiration
     */
    @Override
    public Single<Long> getHideExpiration() {
        Single expiration = Single.fromCallable(HideExpirationCallable.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(expiration, "Single.fromCallable { no…UTC).plusDays(3).millis }");
        return expiration;
    }
}
