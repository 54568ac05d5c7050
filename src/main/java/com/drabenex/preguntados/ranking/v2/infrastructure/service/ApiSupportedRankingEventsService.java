/*
 * Fetches the ranking-point events the server supports for the current player and turns them into
 * an EventsResponse of domain events plus an optional classic-game cap. The client call is wrapped
 * by RetryExtensionsKt.retry, with RetryableErrorPredicate deciding which failures qualify and
 * RETRY_TIMES and DELAY_IN_SECONDS as its limits. Inside the map step, the events are converted
 * first and then the cap. Converting the cap also pushes the server time into the
 * ConfigClockService, so the clock is updated only when the payload carries a cap.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service;

import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v2.clock.infrastructure.ConfigClockService;
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v2.core.domain.event.cap.ClassicGameCap;
import com.drabenex.preguntados.ranking.v2.core.service.EventsResponse;
import com.drabenex.preguntados.ranking.v2.core.service.SupportedRankingEventsService;
import com.drabenex.preguntados.rxextensions.RetryExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class ApiSupportedRankingEventsService implements SupportedRankingEventsService {

	/**
	 * Delay argument handed to the retry helper together with RETRY_TIMES.
	 */
	private static final long DELAY_IN_SECONDS = 1L;

	private static final long RETRY_TIMES = 3L;

	public static final Companion Companion = new Companion(null);

	private final RankingClient rankingClient;

	private final SessionConfiguration sessionConfiguration;

	private final ConfigClockService clockService;

	public ApiSupportedRankingEventsService(RankingClient rankingClient,
											SessionConfiguration sessionConfiguration,
											ConfigClockService clockService) {
		Intrinsics.checkParameterIsNotNull(rankingClient, "rankingClient");
		Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
		Intrinsics.checkParameterIsNotNull(clockService, "clockService");

		this.rankingClient = rankingClient;
		this.sessionConfiguration = sessionConfiguration;
		this.clockService = clockService;
	}

	private void syncGameTime(DateTime serverTime) {
		clockService.setGameTime(serverTime);
	}

	/**
	 * Returns null when the payload has no cap, so EventsResponse gets a null cap and the clock is
	 * left untouched. Both timestamps are read as epoch milliseconds in UTC.
	 */
	private ClassicGameCap parseClassicGameCap(EventsData eventsData) {

		ClassicGameCap cap = null;
		ClassicGameCapData classicGameCapData = eventsData.getClassicGameCap();

		if (classicGameCapData != null) {
			DateTime serverTime = new DateTime(eventsData.getClassicGameCap().getServerTimeInMillis(), DateTimeZone.UTC);
			DateTime expirationDate = new DateTime(eventsData.getClassicGameCap().getExpirationDate(), DateTimeZone.UTC);

			// The clock is set before the cap object is built, so it stays updated even if the
			// ClassicGameCap constructor throws.
			syncGameTime(serverTime);

			cap = new ClassicGameCap(
					classicGameCapData.getAttempts(),
					classicGameCapData.getRemaining(),
					expirationDate,
					classicGameCapData.getMinCrownsToGiveUp()
			);
		}
		return cap;
	}

	/**
	 * Maps each EventData to a RankingPointsEvent by name and points, keeping the server's order;
	 * an empty list gives an empty result. collectionSizeOrDefault only presizes the ArrayList.
	 */
	private List<RankingPointsEvent> parseEvents(EventsData eventsData) {
		List<EventData> events = eventsData.getEvents();
		Collection<RankingPointsEvent> rankingPointsEvents = new ArrayList<>(
				CollectionsKt.collectionSizeOrDefault(events, 10)
		);

		for (EventData eventData : events) {
			rankingPointsEvents.add(new RankingPointsEvent(eventData.getName(), eventData.getPoints()));
		}
		// The cast holds because the collection was created as an ArrayList.
		return (List<RankingPointsEvent>) rankingPointsEvents;
	}

	@Override
	public Single<EventsResponse> findSupportedRankingEvents() {

		Single<EventsResponse> responseS =
				RetryExtensionsKt.retry(
						rankingClient.findSupportedEvents(RankingClient.VERSION, sessionConfiguration.getPlayerId()),
						retryPredicate(), RETRY_TIMES, DELAY_IN_SECONDS)
						.map(new Function<EventsData, EventsResponse>() {
							@Override
							public final EventsResponse apply(EventsData eventsData) {
								Intrinsics.checkParameterIsNotNull(eventsData, "eventsData");
								List<RankingPointsEvent> rankingPointsEvents = parseEvents(eventsData);
								ClassicGameCap classicGameCap = parseClassicGameCap(eventsData);
								return new EventsResponse(rankingPointsEvents, classicGameCap);
							}
						});
		Intrinsics.checkExpressionValueIsNotNull(responseS, "rankingClient.findSuppor\u2026sicGameCap(eventsData)) }");

		return responseS;
	}

	/**
	 * Stateless shared singleton, so every call returns the same instance.
	 */
	private final Function1<Throwable, Boolean> retryPredicate() {
		return RetryableErrorPredicate.INSTANCE;
	}

	public static final class Companion {

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
