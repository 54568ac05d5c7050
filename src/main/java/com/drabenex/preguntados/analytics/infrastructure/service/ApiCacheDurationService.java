/*
 * Fetches the events cache lifetime for one user from a remote client and turns the returned
 * duration and unit name into whole seconds. Request failures are retried, while a bad unit name
 * fails the stream.
 */
package com.drabenex.preguntados.analytics.infrastructure.service;

import com.drabenex.preguntados.analytics.core.domain.services.CacheDurationService;
import com.drabenex.preguntados.analytics.infrastructure.client.EventsTtlClient;
import com.drabenex.preguntados.analytics.infrastructure.client.EventsTtlResponse;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.TimeUnit;

public final class ApiCacheDurationService implements CacheDurationService {
    public static final Companion Companion = new Companion(null);
    private static final long RETRY_COUNT = 3;
    private final EventsTtlClient eventsTtlClient;
    private final long userId;

    public ApiCacheDurationService(EventsTtlClient eventsTtlClient, long userId) {
        this.eventsTtlClient = eventsTtlClient;
        this.userId = userId;
    }

    @Override
    public Single<Integer> getSeconds() {
        // retry sits before map, so up to three resubscriptions (four requests) cover request
        // errors only; an error thrown inside map goes straight to the subscriber.
        Single map = this.eventsTtlClient.getEventsTtl(this.userId).retry(RETRY_COUNT).map(new Function() {
            public final int apply(EventsTtlResponse it) {
                return convertToSeconds(it);
            }

            @Override
            public Object apply(Object o) {
                return apply((EventsTtlResponse) o);
            }
        });
        return map;
    }

    private final int convertToSeconds(EventsTtlResponse response) {
        // Converts to seconds with truncation; for example a duration of 5 with units "MINUTES"
        // gives 300, and 1500 with "MILLISECONDS" gives 1.
        return (int) TimeUnit.SECONDS.convert(response.getDuration(), toTimeUnit(response));
    }

    private final TimeUnit toTimeUnit(EventsTtlResponse response) {
        try {
            // valueOf needs the exact enum constant name, so "minutes" or null fail and are
            // rethrown as IllegalArgumentException naming the value.
            return TimeUnit.valueOf(response.getUnits());
        } catch (Exception exception) {
            throw new IllegalArgumentException(response.getUnits() + " is not a valid time unit");
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
