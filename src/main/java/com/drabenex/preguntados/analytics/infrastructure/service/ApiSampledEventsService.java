/*
 * Downloads the names of sampled events for one user and turns them into a set of Event objects.
 * Each call builds a fresh Retrofit client from the stored context, requests the list, retries on
 * failure and maps the response through createEventsFrom.
 */
package com.drabenex.preguntados.analytics.infrastructure.service;

import android.content.Context;

import com.drabenex.preguntados.analytics.core.domain.model.Event;
import com.drabenex.preguntados.analytics.core.domain.services.SampledEventsService;
import com.drabenex.preguntados.analytics.infrastructure.client.SampledEventResponse;
import com.drabenex.preguntados.analytics.infrastructure.client.SampledEventsServiceClient;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class ApiSampledEventsService implements SampledEventsService {
    public static final Companion Companion = new Companion(null);
    private static final long RETRY_COUNT = 3;
    private final Context context;
    private final long userId;

    public ApiSampledEventsService(Context context, long userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public Single<Set<Event>> retrieveEvents() {
        // Retries happen before mapping, so up to three resubscriptions repeat the request itself,
        // each on the client built for this call.
        Single map = createClient().getSamplingEvents(this.userId).retry(RETRY_COUNT).map(new Function() {
            public final Set apply(SampledEventResponse it) {
                return createEventsFrom(it);
            }

            @Override
            public Object apply(Object o) {
                return apply((SampledEventResponse) o);
            }
        });
        return map;
    }

    private final SampledEventsServiceClient createClient() {
        // A new client is created on every retrieveEvents call; this class keeps no client between
        // calls.
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(this.context, SampledEventsServiceClient.class);
    }

    private final Set<Event> createEventsFrom(SampledEventResponse response) {
        Iterable<String> eventNames = response.getEvents();
        // Capacity is the name count when the names form a Collection, otherwise 10.
        Collection<Event> events = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(eventNames, 10));
        for (String eventName : eventNames) {
            events.add(new Event(eventName));
        }
        // toSet keeps first-seen order and drops events that Event equality treats as duplicates;
        // an empty name list yields an empty set.
        return CollectionsKt.toSet(events);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
