/*
 * Decides whether cached analytics data has expired by comparing the current time from TimeService
 * with the instant kept in CacheExpirationTime. updateExpirationTime fetches a duration from
 * CacheDurationService. Once that succeeds, it stores now plus that many seconds as the new
 * expiration. The returned Single must be subscribed for the update to happen.
 */
package com.drabenex.preguntados.analytics.core.services;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.ReadableInstant;

public final class EventsCache {

    private final TimeService timeService;
    private final CacheExpirationTime cacheExpirationTime;
    private final CacheDurationService cacheDuration;

    public EventsCache(TimeService timeService,
                       CacheExpirationTime cacheExpirationTime,
                       CacheDurationService cacheDuration) {

        Intrinsics.checkParameterIsNotNull(timeService, "timeService");
        Intrinsics.checkParameterIsNotNull(cacheExpirationTime, "cacheExpirationTime");
        Intrinsics.checkParameterIsNotNull(cacheDuration, "cacheDuration");
        this.timeService = timeService;
        this.cacheExpirationTime = cacheExpirationTime;
        this.cacheDuration = cacheDuration;
    }

    /**
     * A missing expiration counts as expired, so a never-set or cleared cache reports true. A
     * current instant exactly equal to the expiration is not after it, so it still counts as
     * valid.
     */
    public final boolean isExpired() {
        DateTime time = this.timeService.now();
        return this.cacheExpirationTime.getDateTime() != null ? time.isAfter((ReadableInstant) this.cacheExpirationTime.getDateTime()) : true;
    }

    public final Single<Integer> updateExpirationTime() {
        // doOnSuccess runs its ExpirationUpdater only when the returned Single is subscribed and
        // emits a value. An error leaves the stored expiration unchanged.
        Single<Integer> cacheDuration = this.cacheDuration.getSeconds().doOnSuccess((Consumer) (new ExpirationUpdater(this)));
        Intrinsics.checkExpressionValueIsNotNull(cacheDuration, "cacheDuration.getSeconds\u2026ss { updateDateTime(it) }");
        return cacheDuration;
    }

    final void updateDateTime(int seconds) {
        DateTime time = this.timeService.now();
        // For example, a current time of 10:00:00 with 3600 seconds gives 11:00:00 as the next
        // expiration.
        DateTime nextExpirationDateTime = time.plusSeconds(seconds);
        CacheExpirationTime expirationTime = this.cacheExpirationTime;
        Intrinsics.checkExpressionValueIsNotNull(nextExpirationDateTime, "nextExpirationDateTime");
        expirationTime.replaceExpirationTime(nextExpirationDateTime);
    }
}
