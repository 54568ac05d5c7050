/*
 * Serves the hide expiration as a Single that runs HideExpirationCallable on each subscription, so
 * every subscriber gets a time three days after it subscribed, not after the Single was created.
 */
package com.drabenex.piggybank.v1.infrastructure.service;

import com.drabenex.piggybank.v1.core.service.ExpirationService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryExpirationService implements ExpirationService {
    @Override
    public Single<Long> getHideExpiration() {
        Single<Long> single = Single.fromCallable(HideExpirationCallable.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable { no…UTC).plusDays(3).millis }");
        return single;
    }
}
