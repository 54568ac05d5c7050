/*
 * Loads the ranking-points events the server supports for the current player and converts each one
 * into a RankingPointsEvent. The request is wrapped by RetryExtensionsKt.retry with a predicate
 * that accepts only I/O and timeout errors. The mapped list is emitted by the returned Single.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service;

import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v1.core.service.SupportedRankingPointsEventsService;
import com.drabenex.preguntados.rxextensions.RetryExtensionsKt;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class ApiSupportedRankingPointsEventsService
        implements SupportedRankingPointsEventsService {

    /**
     * RETRY_TIMES and DELAY_IN_SECONDS hold the same values, 3 and 1, that
     * findSupportedRankingEvents passes to retry as literals.
     */
    private static final long RETRY_TIMES = 3L;
    private static final long DELAY_IN_SECONDS = 1L;
    public static final Companion Companion = new Companion();


    private final RankingClient rankingClient;
    private final SessionConfiguration sessionConfiguration;

    public ApiSupportedRankingPointsEventsService(RankingClient rankingClient,
                                                  SessionConfiguration sessionConfiguration) {
        this.rankingClient = rankingClient;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override
    public Single<List<RankingPointsEvent>> findSupportedRankingEvents() {
        // Version "1" and the player id fill the X-Accept-Version header and the userId path
        // segment. Mapping to domain events happens after the retry wrapper, so an error thrown
        // while mapping never reaches the retry predicate.
        Single<List<RankingPointsEvent>> events = RetryExtensionsKt.retry(rankingClient.findSupportedEvents("1",
                sessionConfiguration.getPlayerId()), retryPredicate(),
                3L,
                1L)
                .map(new Function<EventsData, List<RankingPointsEvent>>() {
                    @Override
                    public List<RankingPointsEvent> apply(EventsData eventsData) {
                        return mapEvents(eventsData);
                    }
                });
        return events;
    }

    /**
     * Returns the shared singleton, so every request reuses one predicate instance.
     */
    private Function1<Throwable, Boolean> retryPredicate() {
        return RetryableErrorPredicate.INSTANCE;
    }

    /**
     * Presizes the result to the events list size, or 10 if it were not a Collection. Server order
     * is kept, and an empty events list gives an empty result.
     */
    private List<RankingPointsEvent> mapEvents(EventsData eventsData) {
        List<EventData> events = eventsData.getEvents();
        ArrayList<RankingPointsEvent> rankingPointsEvents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(events,
                10));
        for (EventData event : events) {
            RankingPointsEvent rankingPointsEvent = new RankingPointsEvent(event.getName(),
                    event.getPoints());
            rankingPointsEvents.add(rankingPointsEvent);
        }
        return rankingPointsEvents;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
