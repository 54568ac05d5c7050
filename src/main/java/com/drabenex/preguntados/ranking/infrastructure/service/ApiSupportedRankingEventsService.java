/*
 * Fetches the supported ranking events for the current player from RankingClient and converts the
 * reply into domain RankingEvent objects. findSupportedRankingEvents sends the player id from
 * SessionConfiguration with each request and hands toRankingEvents to e. Each EventData then
 * becomes one RankingEvent with the same name and points, in reply order, so an empty reply yields
 * an empty list.
 */
package com.drabenex.preguntados.ranking.infrastructure.service;

import com.drabenex.preguntados.ranking.core.domain.event.RankingEvent;
import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.core.service.SupportedRankingEventsService;

import io.reactivex.Single;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ApiSupportedRankingEventsService implements SupportedRankingEventsService {
    private final RankingClient rankingClient;
    private final SessionConfiguration sessionConfiguration;

    public ApiSupportedRankingEventsService(RankingClient rankingClient, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkParameterIsNotNull(rankingClient, "rankingClient");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        this.rankingClient = rankingClient;
        this.sessionConfiguration = sessionConfiguration;
    }

    final List<RankingEvent> toRankingEvents(EventsData eventsData) {
        Iterable<EventData> events = eventsData.getEvents();
        // The initial capacity is the collection's size when it is known, otherwise 10; it only
        // presizes the list, which still grows as needed.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(events, 10));
        for (EventData eventData : events) {
            arrayList.add(new RankingEvent(eventData.getName(), eventData.getPoints()));
        }
        return (List) arrayList;
    }

    @Override
    public Single<List<RankingEvent>> findSupportedRankingEvents() {
        Single supportedEvents = this.rankingClient.findSupportedEvents("1", this.sessionConfiguration.getPlayerId()).e(eventsData -> toRankingEvents(eventsData));
        Intrinsics.checkExpressionValueIsNotNull(supportedEvents, "rankingClient.findSuppor\u2026nkingEvents(eventsData) }");
        return supportedEvents;
    }
}
