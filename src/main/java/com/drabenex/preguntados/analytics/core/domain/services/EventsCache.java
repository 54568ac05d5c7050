/*
 * Decides when cached data expires. isExpired compares the clock from TimeService with the instant
 * held by CacheExpirationTime. updateExpirationTime takes a seconds value from
 * CacheDurationService and stores now plus that many seconds as the new instant. The class keeps
 * no state of its own beyond its three injected collaborators.
 */
package com.drabenex.preguntados.analytics.core.domain.services;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import org.joda.time.DateTime;

public final class EventsCache {

    private final TimeService timeService;
    private final CacheExpirationTime cacheExpirationTime;
    private final CacheDurationService cacheDuration;

    public EventsCache(final TimeService timeService,
                       final CacheExpirationTime cacheExpirationTime,
                       final CacheDurationService cacheDuration) {
        this.timeService = timeService;
        this.cacheExpirationTime = cacheExpirationTime;
        this.cacheDuration = cacheDuration;
    }

    public final boolean isExpired() {
        final DateTime now = timeService.now();

        // A null expiration instant counts as expired. Otherwise isAfter is strict: with
        // expiration 12:00:00, a now of 12:00:00 gives false and 12:00:01 gives true.
        return cacheExpirationTime.getDateTime() != null
                ? now.isAfter(cacheExpirationTime.getDateTime())
                : true;
    }

    public final Single<Integer> updateExpirationTime() {
        final Single<Integer> updated = cacheDuration.getSeconds()
                .d(new Consumer<Integer>() {
                    @Override
                    public final void accept(Integer it) {
                        EventsCache cache = EventsCache.this;
                        cache.updateDateTime(it.intValue());
                    }
                });
        return updated;
    }

    private final void updateDateTime(int seconds) {
        // For example, if now is 10:00:00 and seconds is 3600, the expiration passed on becomes
        // 11:00:00.
        final DateTime nextExpirationDateTime = timeService.now().plusSeconds(seconds);
        cacheExpirationTime.replaceExpirationTime(nextExpirationDateTime);
    }
}
