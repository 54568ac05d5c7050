/*
 * Fetches the supported ranking points events for the current session's player from the ranking
 * client, retrying failures accepted by the retry predicate. It then converts each event in the
 * response into a domain RankingPointsEvent that keeps its name and points.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service;

import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v2.core.service.SupportedRankingPointsEventsService;
import com.drabenex.preguntados.rxextensions.RetryExtensionsKt;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class ApiSupportedRankingPointsEventsService implements SupportedRankingPointsEventsService {

    public static final Companion Companion = new Companion();
    /**
     * Passed to the retry helper together with RETRY_TIMES and the predicate that selects which
     * errors are retried.
     */
    private static final long DELAY_IN_SECONDS = 1;
    private static final long RETRY_TIMES = 3;

    private final RankingClient rankingClient;

    private final SessionConfiguration sessionConfiguration;

    public ApiSupportedRankingPointsEventsService(RankingClient rankingClient,
            SessionConfiguration sessionConfiguration) {
        this.rankingClient = rankingClient;
        this.sessionConfiguration = sessionConfiguration;
    }

    /**
     * Every call returns the same shared predicate instance.
     */
    private final Function1<Throwable, Boolean> retryPredicate() {
        return RetryableErrorPredicate.INSTANCE;
    }

    @Override
    public Single<List<RankingPointsEvent>> findSupportedRankingEvents() {
        // The retry wraps only the client call, because the mapping is applied afterwards, so an
        // error thrown while mapping is not retried.
        Single<List<RankingPointsEvent>> events =
                RetryExtensionsKt.retry(rankingClient.findSupportedEvents("2", sessionConfiguration.getPlayerId()),
                        retryPredicate(), RETRY_TIMES, DELAY_IN_SECONDS).map(new Function<EventsData, List<RankingPointsEvent>>() {
                    @Override
                    public final List<RankingPointsEvent> apply(EventsData eventsData) {
                        return toRankingPointsEvents(eventsData);
                    }
                });
        return events;
    }

    private final List<RankingPointsEvent> toRankingPointsEvents(EventsData eventsData) {
        // The result follows the order of the response's events, and an empty events list gives an
        // empty result.
        Iterable<EventData> events = eventsData.getEvents();
        ArrayList<RankingPointsEvent> rankingPointsEvents =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(events, 10));
        for (EventData event : events) {
            rankingPointsEvents.add(new RankingPointsEvent(event.getName(), event.getPoints()));
        }
        return rankingPointsEvents;
    }

    /**
     * Has no members, and its private constructor means the static Companion field holds the only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
