/*
 * Builds the ranking module's action objects and wires each one to its repositories, services and
 * analytics through a single static INSTANCE. Eight Kotlin lazy delegates hold shared singletons,
 * among them the in-memory ranking repository, the clock repository and the Rx event streams; each
 * is created on its first getter call and then shared by every action built afterwards. Three
 * nullable static fields, the friends-ranking cache, the event-bus connection and the
 * supported-events repository, are filled on their first create or provide call and can be
 * replaced or cleared through their setters. Other collaborators, such as session configurations,
 * API repositories over a RankingClient obtained from InstanceCache, and analytics trackers, are
 * built fresh on each call from the given Context.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.analytics.core.actions.TrackAttribute;
import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache;
import com.drabenex.preguntados.ranking.v2.RankingModuleV2;
import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v2.clock.infrastructure.ConfigClockService;
import com.drabenex.preguntados.ranking.v2.clock.infrastructure.InMemoryClockRepository;
import com.drabenex.preguntados.ranking.v2.core.action.CollectReward;
import com.drabenex.preguntados.ranking.v2.core.action.FindCurrentLeague;
import com.drabenex.preguntados.ranking.v2.core.action.FindFriendsRanking;
import com.drabenex.preguntados.ranking.v2.core.action.FindLeagues;
import com.drabenex.preguntados.ranking.v2.core.action.FindRanking;
import com.drabenex.preguntados.ranking.v2.core.action.FindRankingStatus;
import com.drabenex.preguntados.ranking.v2.core.action.FindSupportedEvents;
import com.drabenex.preguntados.ranking.v2.core.action.GetAvailableFeatures;
import com.drabenex.preguntados.ranking.v2.core.action.Join;
import com.drabenex.preguntados.ranking.v2.core.action.NewRankingPointsEvent;
import com.drabenex.preguntados.ranking.v2.core.action.ObserveRankingEvent;
import com.drabenex.preguntados.ranking.v2.core.action.ShowEndSeason;
import com.drabenex.preguntados.ranking.v2.core.action.UpdateRankingEvents;
import com.drabenex.preguntados.ranking.v2.core.action.VerifyRankingExpired;
import com.drabenex.preguntados.ranking.v2.core.action.VerifySeasonEnd;
import com.drabenex.preguntados.ranking.v2.core.domain.event.AfterNotifyAction;
import com.drabenex.preguntados.ranking.v2.core.domain.event.after.ClassicGameWonAfterNotifyAction;
import com.drabenex.preguntados.ranking.v2.core.domain.event.filter.ClassicGameWonDuplicatedFilter;
import com.drabenex.preguntados.ranking.v2.core.domain.event.filter.EventsFilter;
import com.drabenex.preguntados.ranking.v2.core.domain.event.filter.TriviathonEventsFilter;
import com.drabenex.preguntados.ranking.v2.core.repository.RankingPointsEventsRepository;
import com.drabenex.preguntados.ranking.v2.core.service.ClassicGameWonEventsRegistry;
import com.drabenex.preguntados.ranking.v2.core.service.JoinRankingService;
import com.drabenex.preguntados.ranking.v2.infrastructure.cache.CachedFindFriendsRanking;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.ErrorNotifier;
import com.drabenex.preguntados.ranking.v2.infrastructure.repository.ApiFriendsRankingRepository;
import com.drabenex.preguntados.ranking.v2.infrastructure.repository.ApiLeaguesRepository;
import com.drabenex.preguntados.ranking.v2.infrastructure.repository.InMemoryClassicGameCapRepository;
import com.drabenex.preguntados.ranking.v2.infrastructure.repository.InMemoryRankingRepository;
import com.drabenex.preguntados.ranking.v2.infrastructure.repository.SharedPreferencesEndSeasonDateRepository;
import com.drabenex.preguntados.ranking.v2.infrastructure.repository.SharedPreferencesLastTriviathonMissionIdRepository;
import com.drabenex.preguntados.ranking.v2.infrastructure.repository.SharedPreferencesRankingPointsEventRepository;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.ApiRankingStatusService;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.ApiSupportedRankingEventsService;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.ModuleBragIdService;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.RankingClient;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.RankingDataParser;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.RankingEconomyService;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.RefreshRankingService;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.RxRankingEvents;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.SharedPreferencesClassicGameWonEventsRegistry;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.UpdateRankingEventsService;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.eventbus.EventBusServiceConnection;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.eventbus.RankingPointsEventBusHandler;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.join.JoinRankingServiceClient;
import com.drabenex.preguntados.ranking.v2.infrastructure.tracking.RankingAnalyticsTracker;
import com.drabenex.preguntados.ranking.v2.presentation.endseason.event.ObserveNavigationEvents;
import com.drabenex.preguntados.ranking.v2.presentation.endseason.event.RxNavigationEvents;
import com.drabenex.preguntados.user.UserModule;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Factory {
    /**
     * Built on the first createCachedFindFriendsRanking call and reused afterwards; it stays null
     * until then, and the setter can replace or clear it.
     */
    private static CachedFindFriendsRanking cachedFindFriendsRanking;
    /**
     * Built on the first createEventBusServiceConnection call together with its whole points-event
     * handler graph; it stays null until then.
     */
    private static EventBusServiceConnection eventBusServiceConnection;
    /**
     * Preference-backed store that NewRankingPointsEvent, UpdateRankingEventsService and
     * FindSupportedEvents all receive as the same instance; provideSupportedEventRepository fills
     * it.
     */
    private static RankingPointsEventsRepository supportedEventRepository;

    public static final Factory INSTANCE;

    private final static Lazy rankingRepository$delegate;
    private final static Lazy classicGameCapRepository$delegate;
    private final static Lazy refreshRankingService$delegate;
    private final static Lazy navigationEvents$delegate;
    private final static Lazy errorNotifier$delegate;
    private final static Lazy gameConfigRepository$delegate;
    private final static Lazy economyService$delegate;
    private final static Lazy rankingEventsService$delegate;

    static {
        // Assigned before any delegate is created; RefreshRankingServiceProvider calls back into
        // Factory.INSTANCE when its lazy first runs.
        INSTANCE = new Factory();
        // LazyKt.lazy without a mode argument runs its provider once, under a lock, on the first
        // getValue and returns the cached result afterwards, so each getter below hands out one
        // shared instance.
        rankingRepository$delegate = LazyKt.lazy(InMemoryRankingRepositoryProvider.INSTANCE);
        classicGameCapRepository$delegate = LazyKt.lazy(ClassicGameCapRepositoryProvider.INSTANCE);
        refreshRankingService$delegate = LazyKt.lazy(RefreshRankingServiceProvider.INSTANCE);
        navigationEvents$delegate = LazyKt.lazy(RxNavigationEventsProvider.INSTANCE);
        errorNotifier$delegate = LazyKt.lazy(ErrorNotifierProvider.INSTANCE);
        gameConfigRepository$delegate = LazyKt.lazy(InMemoryClockRepositoryProvider.INSTANCE);
        economyService$delegate = LazyKt.lazy(RankingEconomyServiceProvider.INSTANCE);
        rankingEventsService$delegate = LazyKt.lazy(RxRankingEventsProvider.INSTANCE);
    }

    private Factory() {
    }

    /**
     * Gives NewRankingPointsEvent a one-element list whose action owns a fresh classic-game-won
     * registry. That registry and the one inside ClassicGameWonDuplicatedFilter are separate
     * objects over the same "ranking" preferences, which Android returns as one SharedPreferences
     * instance per name, so both read and write the same entries.
     */
    private final List<AfterNotifyAction> buildAfterNotifyActions(Context context) {
        return CollectionsKt.listOf(new ClassicGameWonAfterNotifyAction(buildClassicGameWonEventsRegistry(context)));
    }

    private final ModuleBragIdService buildBragIdService(Context context) {
        return new ModuleBragIdService(context);
    }

    private final ClassicGameWonEventsRegistry buildClassicGameWonEventsRegistry(Context context) {
        // The registry gets its own session configuration, which wraps the user returned by
        // provideUser at this moment.
        return (ClassicGameWonEventsRegistry)(new SharedPreferencesClassicGameWonEventsRegistry(this.getRankingSharedPreferences(context), this.createSessionConfiguration()));
    }

    private final List<EventsFilter> buildEventsFilters(Context context) {
        // Two filters in a fixed order: first the triviathon filter, backed by the last-mission-id
        // repository, then the duplicated-win filter with its own registry instance; listOf keeps
        // this order.
        return CollectionsKt.listOf(new EventsFilter[]{(EventsFilter)(new TriviathonEventsFilter(this.buildLastTriviathonMissionIdRepository(context))), (EventsFilter)(new ClassicGameWonDuplicatedFilter(this.buildClassicGameWonEventsRegistry(context)))});
    }

    /**
     * Creates the repository only when the static field is null, so every later call returns that
     * first instance whatever Context it gets, until setSupportedEventRepository changes it;
     * setting it to null makes the next call build a new one.
     */
    private final RankingPointsEventsRepository provideSupportedEventRepository(Context context) {
        if (supportedEventRepository == null) {
            // This "ranking_events" file is separate from the
            // "ranking" file used by the other preference-backed repositories.
            SharedPreferences sharedPreferences = context.getSharedPreferences("ranking_events", Context.MODE_PRIVATE);
            Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "sharedPreferences");
            supportedEventRepository = (RankingPointsEventsRepository)(new SharedPreferencesRankingPointsEventRepository(sharedPreferences));
        }

        // The local copy is what gets returned; the throw branch runs only if the field reads null
        // at this point.
        RankingPointsEventsRepository repository = supportedEventRepository;
        if (repository != null) {
            return repository;
        } else {
            throw new NullPointerException();
        }
    }

    private final FindFriendsRanking buildFindFriendsRanking(Context context) {
        return new FindFriendsRanking(buildApiFriendsRankingRepository(context));
    }

    /**
     * Each call builds a new API repository with a fresh session configuration over the
     * RankingClient obtained through InstanceCache.
     */
    private final ApiFriendsRankingRepository buildApiFriendsRankingRepository(Context context) {
        return new ApiFriendsRankingRepository(getRankingClient(context), createSessionConfiguration());
    }

    /**
     * Same pairing of client and session configuration as the other API-backed builders;
     * createJoinAction is its only caller.
     */
    private final JoinRankingService buildJoinRankingService(Context context) {
        return (JoinRankingService)(new JoinRankingServiceClient(getRankingClient(context), createSessionConfiguration()));
    }

    private final ApiLeaguesRepository buildApiLeaguesRepository(Context context) {
        return new ApiLeaguesRepository(getRankingClient(context), createSessionConfiguration());
    }

    /**
     * Assembles the points-event handler from nine collaborators: a new clock over the shared
     * clock repository, the shared Rx event stream, the ranking, cap and supported-events
     * repositories, the refresh service, and freshly built filters, after-notify actions and
     * analytics. Through those shared instances its state is linked to the actions built
     * elsewhere.
     */
    private final NewRankingPointsEvent buildNewRankingPointsEvent(Context context) {
        return new NewRankingPointsEvent(this.createGameClock(), this.getRankingEvents(), this.getRankingRepository(), this.provideSupportedEventRepository(context), this.getClassicGameCapRepository(), this.getRefreshRankingService(), this.buildEventsFilters(context), this.buildAfterNotifyActions(context), this.createAnalytics(context));
    }

    /**
     * Called only from createEventBusServiceConnection, and only while its cached connection is
     * null.
     */
    private final RankingPointsEventBusHandler buildRankingPointsEventBusHandler(Context context) {
        return new RankingPointsEventBusHandler(this.buildNewRankingPointsEvent(context));
    }

    /**
     * Each status service gets a new RankingDataParser alongside the client and a fresh session
     * configuration.
     */
    private final ApiRankingStatusService buildApiRankingStatusService(Context context) {
        return new ApiRankingStatusService(getRankingClient(context), createSessionConfiguration(), new RankingDataParser());
    }

    /**
     * The "ranking" file holds the classic-game-won registry, the
     * last triviathon mission id and the end-season date; renaming it loses what they stored.
     */
    private final SharedPreferences getRankingSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file private to this app. getSharedPreferences returns the same
        // instance for the same name within the process, so repositories built in separate calls
        // share its in-memory state.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ranking", Context.MODE_PRIVATE);
        // Throws if the platform returned null; the string is only the text shown in that
        // exception.
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere…g\", Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    private final ApiSupportedRankingEventsService buildApiSupportedRankingEventsService(Context context) {
        // Also gets a new clock over the shared clock repository.
        return new ApiSupportedRankingEventsService(getRankingClient(context), createSessionConfiguration(), createGameClock());
    }

    private final TrackAttribute buildTrackAttribute(Context context) {
        return AnalyticsFactory.createTrackAttributeAction(context);
    }

    private final TrackEvent buildTrackEvent(Context context) {
        return AnalyticsFactory.createTrackEventAction(context);
    }

    private final SharedPreferencesLastTriviathonMissionIdRepository buildLastTriviathonMissionIdRepository(Context context) {
        return new SharedPreferencesLastTriviathonMissionIdRepository(this.getRankingSharedPreferences(context));
    }

    /**
     * Pairs a new API service with the shared supported-events and classic-game cap repositories;
     * CollectReward and UpdateRankingEvents each get their own service over those shared stores.
     */
    private final UpdateRankingEventsService buildUpdateRankingEventsService(Context context) {
        return new UpdateRankingEventsService(this.buildApiSupportedRankingEventsService(context), this.provideSupportedEventRepository(context), this.getClassicGameCapRepository());
    }

    private final RankingEconomyService getRankingEconomyService() {
        Lazy delegate = economyService$delegate;
        return (RankingEconomyService)delegate.getValue();
    }

    private final InMemoryClockRepository getGameConfigRepository() {
        // Every ConfigClockService built by createGameClock wraps this one repository instance.
        Lazy delegate = gameConfigRepository$delegate;
        return (InMemoryClockRepository)delegate.getValue();
    }

    private final RxRankingEvents getRankingEvents() {
        Lazy delegate = rankingEventsService$delegate;
        return (RxRankingEvents)delegate.getValue();
    }

    private final RankingClient getRankingClient(Context context) {
        // The provider keeps the context in a field, so passing the application context keeps it
        // from holding an Activity or another short-lived context.
        Context applicationContext = context.getApplicationContext();
        return InstanceCache.INSTANCE.instance(RankingClient.class, new RankingClientProvider(applicationContext));
    }

    /**
     * checkParameterIsNotNull, used by every public method here that takes a Context, throws
     * before anything is built when the context is null. Each call returns a new tracker over new
     * track-event and track-attribute actions from AnalyticsFactory.
     */
    public final RankingAnalyticsTracker createAnalytics(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new RankingAnalyticsTracker(this.buildTrackEvent(context), this.buildTrackAttribute(context));
    }

    /**
     * Only the first call's Context is used; later calls return the stored instance until
     * setCachedFindFriendsRanking replaces or clears it.
     */
    public final CachedFindFriendsRanking createCachedFindFriendsRanking(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (cachedFindFriendsRanking == null) {
            cachedFindFriendsRanking = new CachedFindFriendsRanking(buildFindFriendsRanking(context));
        }

        CachedFindFriendsRanking cached = cachedFindFriendsRanking;
        if (cached != null) {
            return cached;
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Gets the same ranking repository instance that FindRanking, FindCurrentLeague,
     * FindRankingStatus, VerifyRankingExpired and VerifySeasonEnd receive, plus the shared refresh
     * and economy services.
     */
    public final CollectReward createCollectAction(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new CollectReward(this.buildApiRankingStatusService(context), this.getRankingRepository(), this.getRefreshRankingService(), this.createSessionConfiguration(), this.buildUpdateRankingEventsService(context), this.getRankingEconomyService());
    }

    /**
     * Built anew on each call but backed by the shared "ranking" preferences, so separate
     * instances see the same stored date.
     */
    public final SharedPreferencesEndSeasonDateRepository createEndSeasonDateRepository(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new SharedPreferencesEndSeasonDateRepository(this.getRankingSharedPreferences(context));
    }

    /**
     * The first call builds the handler and its NewRankingPointsEvent graph from this context;
     * later calls return that connection and ignore their context.
     */
    public final EventBusServiceConnection createEventBusServiceConnection(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (eventBusServiceConnection == null) {
            eventBusServiceConnection = new EventBusServiceConnection(this.buildRankingPointsEventBusHandler(context));
        }

        EventBusServiceConnection connection = eventBusServiceConnection;
        if (connection != null) {
            return connection;
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Takes its features repository from RankingModuleV2.INSTANCE rather than from this factory.
     */
    public final GetAvailableFeatures createFindAvailableFeatures() {
        RankingModuleV2 rankingModule = RankingModuleV2.INSTANCE;
        return new com.drabenex.preguntados.ranking.v2.core.action.GetAvailableFeatures(rankingModule.getFeaturesRepository());
    }

    /**
     * Needs no Context because its only dependency is the in-memory ranking repository singleton.
     */
    public final FindCurrentLeague createFindCurrentLeague() {
        return new FindCurrentLeague(this.getRankingRepository());
    }

    public final FindLeagues createFindLeagueAction(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new FindLeagues(this.buildApiLeaguesRepository(context));
    }

    public final FindRanking createFindRanking() {
        return new FindRanking(this.getRankingRepository());
    }

    /**
     * Together with CollectReward, it is one of the two actions built over an
     * ApiRankingStatusService; it also gets the brag-id service, the shared repository, a clock, a
     * session configuration and analytics.
     */
    public final FindRankingStatus createFindRankingStatus(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new FindRankingStatus(this.buildApiRankingStatusService(context), this.buildBragIdService(context), this.getRankingRepository(), this.createGameClock(), this.createSessionConfiguration(), this.createAnalytics(context));
    }

    public final FindSupportedEvents createFindSupportedEvents(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new FindSupportedEvents(this.provideSupportedEventRepository(context));
    }

    /**
     * Each call returns a new ConfigClockService, but all of them wrap the one lazily created
     * InMemoryClockRepository.
     */
    public final ConfigClockService createGameClock() {
        return new ConfigClockService(this.getGameConfigRepository());
    }

    public final Join createJoinAction(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new Join(this.buildJoinRankingService(context), this.createAnalytics(context));
    }

    /**
     * Observers get the same single RxNavigationEvents that getNavigationEvents returns.
     */
    public final ObserveNavigationEvents createObserveNavigationEvents() {
        return new ObserveNavigationEvents(this.getNavigationEvents());
    }

    /**
     * This action, ShowEndSeason and NewRankingPointsEvent all hold the same RxRankingEvents
     * object.
     */
    public final ObserveRankingEvent createObserveRankingPointsEvent() {
        return new ObserveRankingEvent(this.getRankingEvents());
    }

    /**
     * Each call wraps whatever user UserModule.INSTANCE.provideUser() returns at that moment in a
     * new UserSessionConfiguration; the factory keeps no session object.
     */
    public final SessionConfiguration createSessionConfiguration() {
        return (SessionConfiguration)(new UserSessionConfiguration(UserModule.INSTANCE.provideUser()));
    }

    public final com.drabenex.preguntados.ranking.v2.core.action.ShowEndSeason createShowEndSeasonAction() {
        return new ShowEndSeason(this.getRankingEvents());
    }

    public final UpdateRankingEvents createUpdateRankingEventsAction(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new UpdateRankingEvents(this.buildUpdateRankingEventsService(context));
    }

    public final com.drabenex.preguntados.ranking.v2.core.action.VerifyRankingExpired createVerifyRankingExpired() {
        return new VerifyRankingExpired(this.getRankingRepository(), this.createGameClock());
    }

    public final VerifySeasonEnd createVerifySeasonEndAction(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The end-season date repository is new on each call but reads the shared "ranking"
        // preferences.
        return new VerifySeasonEnd(this.createGameClock(), this.getRankingRepository(), this.createEndSeasonDateRepository(context));
    }

    /**
     * Returns null until createCachedFindFriendsRanking has run, whereas the create method builds
     * the instance on demand.
     */
    public final CachedFindFriendsRanking getCachedFindFriendsRanking() {
        return cachedFindFriendsRanking;
    }

    public final InMemoryClassicGameCapRepository getClassicGameCapRepository() {
        Lazy delegate = classicGameCapRepository$delegate;
        return (InMemoryClassicGameCapRepository)delegate.getValue();
    }

    public final ErrorNotifier getErrorNotifier() {
        Lazy delegate = errorNotifier$delegate;
        return (ErrorNotifier)delegate.getValue();
    }

    /**
     * Returns null until createEventBusServiceConnection has run.
     */
    public final EventBusServiceConnection getEventBusServiceConnection() {
        return eventBusServiceConnection;
    }

    public final RxNavigationEvents getNavigationEvents() {
        Lazy delegate = navigationEvents$delegate;
        return (RxNavigationEvents)delegate.getValue();
    }

    public final InMemoryRankingRepository getRankingRepository() {
        Lazy delegate = rankingRepository$delegate;
        return (InMemoryRankingRepository)delegate.getValue();
    }

    public final RefreshRankingService getRefreshRankingService() {
        Lazy delegate = refreshRankingService$delegate;
        return (RefreshRankingService)delegate.getValue();
    }

    /**
     * Returns null until provideSupportedEventRepository has run through one of its callers.
     */
    public final RankingPointsEventsRepository getSupportedEventRepository() {
        return supportedEventRepository;
    }

    /**
     * Setting null makes the next create call build a fresh cache; a non-null value is returned by
     * every later create call.
     */
    public final void setCachedFindFriendsRanking(CachedFindFriendsRanking cachedFindFriendsRanking) {
        Factory.cachedFindFriendsRanking = cachedFindFriendsRanking;
    }

    /**
     * Setting null makes the next create call rebuild the handler graph; a non-null value is
     * returned from then on.
     */
    public final void setEventBusServiceConnection(EventBusServiceConnection eventBusServiceConnection) {
        Factory.eventBusServiceConnection = eventBusServiceConnection;
    }

    /**
     * Setting null makes the next provide call build a new repository over "ranking_events".
     */
    public final void setSupportedEventRepository(RankingPointsEventsRepository supportedEventRepository) {
        Factory.supportedEventRepository = supportedEventRepository;
    }
}
