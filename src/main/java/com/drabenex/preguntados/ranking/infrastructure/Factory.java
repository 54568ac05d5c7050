/*
 * Wires the ranking feature's actions, services and repositories for Android callers through one
 * INSTANCE. Seven objects are built lazily on first access and then shared: the ranking and
 * supported-event repositories, the clock repository, the economy service, the two RxRankingEvents
 * streams and the error notifier. So CollectReward, FindRanking, FindRankingStatus, ShowEndSeason,
 * VerifySeasonEnd and NewRankingPointsEvent all see the same InMemoryRankingRepository. Anything
 * that needs a Context or SessionConfiguration, such as the status, join and supported-event
 * services, the analytics trackers and the SharedPreferences repositories, is created anew on each
 * call. The points-event path runs from createEventBusServiceConnection to its handler and then to
 * NewRankingPointsEvent, which gathers the clock, the shared points stream, both repositories, a
 * Triviathon filter and analytics.
 */
package com.drabenex.preguntados.ranking.infrastructure;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache;
import com.drabenex.preguntados.ranking.v1.clock.infrastructure.ConfigClockService;
import com.drabenex.preguntados.ranking.v1.clock.infrastructure.InMemoryClockRepository;
import com.drabenex.preguntados.ranking.core.action.CollectReward;
import com.drabenex.preguntados.ranking.core.action.FindRanking;
import com.drabenex.preguntados.ranking.core.action.FindRankingStatus;
import com.drabenex.preguntados.ranking.v1.core.action.FindSupportedEvents;
import com.drabenex.preguntados.ranking.v1.core.action.Join;
import com.drabenex.preguntados.ranking.v1.core.action.NewRankingPointsEvent;
import com.drabenex.preguntados.ranking.v1.core.action.ObserveRankingEvent;
import com.drabenex.preguntados.ranking.v1.core.action.ShowEndSeason;
import com.drabenex.preguntados.ranking.v1.core.action.UpdateRankingPointsEvents;
import com.drabenex.preguntados.ranking.v1.core.action.VerifySeasonEnd;
import com.drabenex.preguntados.ranking.v1.core.domain.event.EventsFilter;
import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v1.core.domain.event.SeasonEndEvent;
import com.drabenex.preguntados.ranking.v1.core.domain.event.TriviathonEventsFilter;
import com.drabenex.preguntados.ranking.v1.core.service.JoinRankingService;
import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.infrastructure.error.ErrorNotifier;
import com.drabenex.preguntados.ranking.v1.infrastructure.repository.InMemoryRankingRepository;
import com.drabenex.preguntados.ranking.v1.infrastructure.repository.InMemorySupportedRankingPointsEventRepository;
import com.drabenex.preguntados.ranking.v1.infrastructure.repository.SharedPreferencesEndSeasonDateRepository;
import com.drabenex.preguntados.ranking.v1.infrastructure.repository.SharedPreferencesLastTriviathonMissionIdRepository;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.ApiRankingStatusService;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.ApiSupportedRankingPointsEventsService;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.RankingClient;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.RankingDataParser;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.RankingEconomyService;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.RxRankingEvents;
import com.drabenex.preguntados.ranking.infrastructure.service.eventbus.EventBusServiceConnection;
import com.drabenex.preguntados.ranking.infrastructure.service.eventbus.RankingPointsEventBusHandler;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.join.JoinRankingServiceClient;
import com.drabenex.preguntados.ranking.v1.infrastructure.tracking.RankingAnalyticsTracker;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import java.util.List;

public final class Factory {

    /**
     * Sole instance; the constructor is private, so every caller works with the same lazy fields
     * below.
     */
    public static final Factory INSTANCE = new Factory();
    /**
     * Each delegate holds a provider and builds its object on the first getValue() call. Kotlin's
     * default lazy mode is synchronized, so even concurrent first calls produce one instance that
     * lives as long as this class.
     */
    private static final Lazy rankingRepositoryDelegate = LazyKt.lazy(RankingRepositoryProvider.INSTANCE);
    private static final Lazy supportedEventRepositoryDelegate = LazyKt.lazy(SupportedEventRepositoryProvider.INSTANCE);
    private static final Lazy gameConfigRepositoryDelegate = LazyKt.lazy(ClockRepositoryProvider.INSTANCE);
    private static final Lazy economyServiceDelegate = LazyKt.lazy(EconomyServiceProvider.INSTANCE);
    /**
     * Points events and season-end events get two separate RxRankingEvents instances, so the two
     * kinds never share a stream.
     */
    private static final Lazy rankingPointsEventsServiceDelegate = LazyKt.lazy(RankingPointsEventsProvider.INSTANCE);
    private static final Lazy seasonEndEventsServiceDelegate = LazyKt.lazy(SeasonEndEventsProvider.INSTANCE);
    private static final Lazy errorNotifierDelegate = LazyKt.lazy(ErrorNotifierProvider.INSTANCE);

    /**
     * Property references for the seven lazy fields, in the order the getters index them: 0
     * ranking repository, 1 supported events, 2 clock, 3 economy, 4 points events, 5 season end, 6
     * error notifier. Reordering the array shifts those indices.
     */
    static final KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Factory.class), "rankingRepository", "getRankingRepository()Lcom/drabenex/preguntados/ranking/infrastructure/repository/InMemoryRankingRepository;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Factory.class), "supportedEventRepository", "getSupportedEventRepository()Lcom/drabenex/preguntados/ranking/infrastructure/repository/InMemorySupportedRankingPointsEventRepository;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Factory.class), "gameConfigRepository", "getGameConfigRepository()Lcom/drabenex/preguntados/ranking/clock/infrastructure/InMemoryClockRepository;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Factory.class), "economyService", "getEconomyService()Lcom/drabenex/preguntados/ranking/infrastructure/service/RankingEconomyService;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Factory.class), "rankingPointsEventsService", "getRankingPointsEventsService()Lcom/drabenex/preguntados/ranking/infrastructure/service/RxRankingEvents;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Factory.class), "seasonEndEventsService", "getSeasonEndEventsService()Lcom/drabenex/preguntados/ranking/infrastructure/service/RxRankingEvents;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Factory.class), "errorNotifier", "getErrorNotifier()Lcom/drabenex/preguntados/ranking/infrastructure/error/ErrorNotifier;"))};

    private Factory() {
    }

    /**
     * Builds a one-element list holding a TriviathonEventsFilter backed by the last-mission-id
     * preferences repository. Each NewRankingPointsEvent receives this list, so a filter added
     * here applies to every such action built.
     */
    private final List<EventsFilter> createEventsFilters(Context context) {
        return CollectionsKt.listOf(new TriviathonEventsFilter(createLastMissionIdRepository(context)));
    }

    /**
     * The join service uses the client from createRankingClient together with the caller's session
     * configuration.
     */
    private final JoinRankingService createJoinRankingService(Context context, SessionConfiguration configuration) {
        return new JoinRankingServiceClient(createRankingClient(context), configuration);
    }

    private final RankingPointsEventBusHandler createRankingPointsEventBusHandler(Context context) {
        return new RankingPointsEventBusHandler(createNewRankingPointsEvent(context));
    }

    /**
     * A new status service per call, built from the client from createRankingClient and a fresh
     * RankingDataParser. CollectReward and FindRankingStatus each get their own instance.
     */
    private final ApiRankingStatusService createRankingStatusService(Context context, SessionConfiguration configuration) {
        return new ApiRankingStatusService(createRankingClient(context), configuration, new RankingDataParser());
    }

    public final RankingAnalyticsTracker createAnalytics(Context context) {
        // checkParameterIsNotNull throws as soon as context is null, before any object is built;
        // the other public creators check their arguments the same way.
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new RankingAnalyticsTracker(createTrackEvent(context));
    }

    public final CollectReward createCollectAction(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        // CollectReward gets its own status service but the shared ranking repository and economy
        // service, so it works on the same repository instance as FindRanking and
        // FindRankingStatus.
        return new CollectReward(createRankingStatusService(context, sessionConfiguration), getRankingRepository(),
                sessionConfiguration, getEconomyService());
    }

    public final SharedPreferencesEndSeasonDateRepository createEndSeasonDateRepository(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Opens the private preferences file named ranking. createSharedPreferences opens the same
        // name, so the end-season date and the last Triviathon mission id live in one file;
        // renaming either string would split them.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ranking",
                Context.MODE_PRIVATE);
        // Throws IllegalStateException if getSharedPreferences returned null.
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere…g\", Context.MODE_PRIVATE)");
        return new SharedPreferencesEndSeasonDateRepository(sharedPreferences);
    }

    public final EventBusServiceConnection createEventBusServiceConnection(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Each call builds a new connection, handler and NewRankingPointsEvent chain, but the
        // chain sits over the shared streams and repositories.
        return new EventBusServiceConnection(createRankingPointsEventBusHandler(context));
    }

    public final FindRanking createFindRanking() {
        return new FindRanking(getRankingRepository());
    }

    public final FindRankingStatus createFindRankingStatus(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        // Combines a fresh status service, the shared ranking repository, a new clock over the
        // shared clock repository, and the session configuration.
        return new FindRankingStatus(createRankingStatusService(context, sessionConfiguration), getRankingRepository(), createGameClock(), sessionConfiguration);
    }

    public final FindSupportedEvents createFindSupportedEvents() {
        return new FindSupportedEvents(getSupportedEventRepository());
    }

    public final ConfigClockService createGameClock() {
        // A new ConfigClockService per call, but each one wraps the single lazy
        // InMemoryClockRepository, so every clock from this factory reads the same repository.
        return new ConfigClockService(getGameConfigRepository());
    }

    /**
     * This method does not check context for null. Its only caller is
     * createRankingPointsEventBusHandler, which gets context from createEventBusServiceConnection,
     * and that method does the check.
     */
    private final NewRankingPointsEvent createNewRankingPointsEvent(Context context) {
        return new NewRankingPointsEvent(createGameClock(), getRankingPointsEventsService(),
                getRankingRepository(), getSupportedEventRepository(), createEventsFilters(context),
                createAnalytics(context));
    }

    public final Join createJoinAction(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        // Join gets its own analytics tracker, separate from those handed to other actions.
        return new Join(createJoinRankingService(context, sessionConfiguration), createAnalytics(context));
    }

    public final ObserveRankingEvent<RankingPointsEvent> createObserveRankingPointsEvent() {
        // Observers built here and NewRankingPointsEvent receive the same RxRankingEvents
        // instance, so both work on one points stream.
        return new ObserveRankingEvent<>(getRankingPointsEventsService());
    }

    public final ObserveRankingEvent<SeasonEndEvent> createObserveSeasonEndEvent() {
        // Season-end observers share their stream instance with ShowEndSeason.
        return new ObserveRankingEvent<>(getSeasonEndEventsService());
    }

    private final RankingClient createRankingClient(Context context) {
        // A new RankingClientProvider holding this context is made on every call and passed to
        // InstanceCache along with the RankingClient class. The Retrofit client itself is built
        // only when the provider's invoke() runs.
        return InstanceCache.INSTANCE.instance(RankingClient.class, new RankingClientProvider(context));
    }

    public final ShowEndSeason createShowEndSeasonAction(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // ShowEndSeason and VerifySeasonEnd each get a fresh end-season date repository over the
        // same preferences file, plus the shared ranking repository.
        return new ShowEndSeason(getSeasonEndEventsService(), getRankingRepository(), createEndSeasonDateRepository(context));
    }

    private final SharedPreferencesLastTriviathonMissionIdRepository createLastMissionIdRepository(Context context) {
        return new SharedPreferencesLastTriviathonMissionIdRepository(createSharedPreferences(context));
    }

    private final SharedPreferences createSharedPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ranking",
                Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPreferences(\"ranking\", 0)");
        return sharedPreferences;
    }

    private final ApiSupportedRankingPointsEventsService createSupportedEventsService(Context context,
                                                                                      SessionConfiguration sessionConfiguration) {
        // Takes the client from createRankingClient and the caller's session configuration.
        return new ApiSupportedRankingPointsEventsService(createRankingClient(context), sessionConfiguration);
    }

    public final UpdateRankingPointsEvents createUpdateRankingEventsAction(Context context,
                                                                           SessionConfiguration sessionConfiguration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        // UpdateRankingPointsEvents gets the shared supported-event repository, the same instance
        // FindSupportedEvents and NewRankingPointsEvent receive.
        return new UpdateRankingPointsEvents(createSupportedEventsService(context, sessionConfiguration), getSupportedEventRepository());
    }

    public final VerifySeasonEnd createVerifySeasonEndAction(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new VerifySeasonEnd(createGameClock(), getRankingRepository(), createEndSeasonDateRepository(context));
    }

    private final TrackEvent createTrackEvent(Context context) {
        // Each tracker wraps a TrackEvent that AnalyticsFactory builds for this context.
        return AnalyticsFactory.createTrackEventAction(context);
    }

    private final RankingEconomyService getEconomyService() {
        // Each getter below reads its lazy delegate. The first call runs the matching provider,
        // and later calls return that same object cast to its concrete type.
        Lazy lazy = economyServiceDelegate;
        KProperty property = delegatedProperties[3];
        return (RankingEconomyService) lazy.getValue();
    }

    private final InMemoryClockRepository getGameConfigRepository() {
        Lazy lazy = gameConfigRepositoryDelegate;
        KProperty property = delegatedProperties[2];
        return (InMemoryClockRepository) lazy.getValue();
    }

    private final RxRankingEvents<RankingPointsEvent> getRankingPointsEventsService() {
        Lazy lazy = rankingPointsEventsServiceDelegate;
        KProperty property = delegatedProperties[4];
        return (RxRankingEvents) lazy.getValue();
    }

    private final RxRankingEvents<SeasonEndEvent> getSeasonEndEventsService() {
        Lazy lazy = seasonEndEventsServiceDelegate;
        KProperty property = delegatedProperties[5];
        return (RxRankingEvents) lazy.getValue();
    }

    /**
     * Public, unlike the economy, clock and stream getters, so code outside this factory reaches
     * the one shared ErrorNotifier.
     */
    public final ErrorNotifier getErrorNotifier() {
        Lazy lazy = errorNotifierDelegate;
        KProperty property = delegatedProperties[6];
        return (ErrorNotifier) lazy.getValue();
    }

    /**
     * Returns the shared ranking repository that CollectReward, FindRanking, FindRankingStatus,
     * NewRankingPointsEvent, ShowEndSeason and VerifySeasonEnd are built with.
     */
    public final InMemoryRankingRepository getRankingRepository() {
        Lazy lazy = rankingRepositoryDelegate;
        KProperty property = delegatedProperties[0];
        return (InMemoryRankingRepository) lazy.getValue();
    }

    public final InMemorySupportedRankingPointsEventRepository getSupportedEventRepository() {
        Lazy lazy = supportedEventRepositoryDelegate;
        KProperty property = delegatedProperties[1];
        return (InMemorySupportedRankingPointsEventRepository) lazy.getValue();
    }
}
