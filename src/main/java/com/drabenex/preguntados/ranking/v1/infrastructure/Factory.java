/*
 * Builds the ranking feature's actions and services from an Android Context and a
 * SessionConfiguration. Seven collaborators are held in kotlin Lazy delegates: the ranking and
 * supported-event repositories, the clock repository, the economy service, two RxRankingEvents
 * streams and the error notifier. Each is created on first access and then shared by every action
 * built afterwards. Everything else, such as the REST services, analytics trackers and
 * SharedPreferences repositories, is created fresh on each call, and the RankingClient is obtained
 * through InstanceCache. The public create methods are the entry points, and the private helpers
 * assemble their dependencies.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache;
import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v1.clock.infrastructure.ConfigClockService;
import com.drabenex.preguntados.ranking.v1.clock.infrastructure.InMemoryClockRepository;
import com.drabenex.preguntados.ranking.v1.core.action.CollectReward;
import com.drabenex.preguntados.ranking.v1.core.action.FindRanking;
import com.drabenex.preguntados.ranking.v1.core.action.FindRankingStatus;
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
import com.drabenex.preguntados.ranking.v1.infrastructure.error.ErrorNotifier;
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
import com.drabenex.preguntados.ranking.v1.infrastructure.service.eventbus.EventBusServiceConnection;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.eventbus.RankingPointsEventBusHandler;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.join.JoinRankingServiceClient;
import com.drabenex.preguntados.ranking.v1.infrastructure.tracking.RankingAnalyticsTracker;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import java.util.List;

public final class Factory {

   /**
    * Metadata for the seven delegated values, indexed 0 to 6 in the same order as the delegate
    * fields below; each getter reads its own index.
    */
   static final KProperty[] delegatedProperties;

   /**
    * The only Factory: the constructor is private, so every create method is reached through this
    * instance.
    */
   public static final Factory INSTANCE;

   /**
    * Each Lazy here is set in the static initializer from a stateless initializer singleton;
    * LazyKt.lazy without a mode argument synchronizes the first getValue, so concurrent first
    * callers get one shared instance.
    */
   private static final Lazy rankingRepository$delegate;
   private static final Lazy supportedEventRepository$delegate;
   private static final Lazy gameConfigRepository$delegate;
   private static final Lazy economyService$delegate;
   private static final Lazy rankingPointsEventsService$delegate;
   private static final Lazy seasonEndEventsService$delegate;
   private static final Lazy errorNotifier$delegate;

   static {
      // property metadata for the lazily initialized delegates
      KProperty[] properties = new KProperty[7];
      // Index 0 pairs with getRankingRepository, which reads delegatedProperties[0]. Adding a
      // delegate means growing the array past 7 and keeping the indices and getters in step.
      PropertyReference1Impl rankingRepositoryProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Factory.class), "rankingRepository",
            "getRankingRepository()Lcom/drabenex/preguntados/ranking/v1/infrastructure/repository/InMemoryRankingRepository;");
      Reflection.property1(rankingRepositoryProperty);
      properties[0] = rankingRepositoryProperty;
      PropertyReference1Impl supportedEventRepositoryProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Factory.class), "supportedEventRepository",
            "getSupportedEventRepository()Lcom/drabenex/preguntados/ranking/v1/infrastructure/repository/InMemorySupportedRankingPointsEventRepository;");
      Reflection.property1(supportedEventRepositoryProperty);
      properties[1] = supportedEventRepositoryProperty;
      PropertyReference1Impl gameConfigRepositoryProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Factory.class), "gameConfigRepository",
            "getGameConfigRepository()Lcom/drabenex/preguntados/ranking/v1/clock/infrastructure/InMemoryClockRepository;");
      Reflection.property1(gameConfigRepositoryProperty);
      properties[2] = gameConfigRepositoryProperty;
      PropertyReference1Impl economyServiceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Factory.class), "economyService",
            "getEconomyService()Lcom/drabenex/preguntados/ranking/v1/infrastructure/service/RankingEconomyService;");
      Reflection.property1(economyServiceProperty);
      properties[3] = economyServiceProperty;
      PropertyReference1Impl rankingPointsEventsServiceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Factory.class), "rankingPointsEventsService",
            "getRankingPointsEventsService()Lcom/drabenex/preguntados/ranking/v1/infrastructure/service/RxRankingEvents;");
      Reflection.property1(rankingPointsEventsServiceProperty);
      properties[4] = rankingPointsEventsServiceProperty;
      PropertyReference1Impl seasonEndEventsServiceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Factory.class), "seasonEndEventsService",
            "getSeasonEndEventsService()Lcom/drabenex/preguntados/ranking/v1/infrastructure/service/RxRankingEvents;");
      Reflection.property1(seasonEndEventsServiceProperty);
      properties[5] = seasonEndEventsServiceProperty;
      PropertyReference1Impl errorNotifierProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Factory.class), "errorNotifier",
            "getErrorNotifier()Lcom/drabenex/preguntados/ranking/v1/infrastructure/error/ErrorNotifier;");
      Reflection.property1(errorNotifierProperty);
      properties[6] = errorNotifierProperty;
      delegatedProperties = properties;
      // The private constructor is empty and reads no delegate, so INSTANCE can be created before
      // the Lazy fields below are assigned.
      INSTANCE = new Factory();

      // Creating a Lazy does not run its initializer; each repository or service is built only
      // when its getter is first called.
      Lazy delegate = LazyKt.lazy(RankingRepositoryInitializer.INSTANCE);
      rankingRepository$delegate = delegate;
      delegate = LazyKt.lazy(SupportedEventRepositoryInitializer.INSTANCE);
      supportedEventRepository$delegate = delegate;
      delegate = LazyKt.lazy(GameConfigRepositoryInitializer.INSTANCE);
      gameConfigRepository$delegate = delegate;
      delegate = LazyKt.lazy(EconomyServiceInitializer.INSTANCE);
      economyService$delegate = delegate;
      delegate = LazyKt.lazy(RankingPointsEventsServiceInitializer.INSTANCE);
      rankingPointsEventsService$delegate = delegate;
      delegate = LazyKt.lazy(SeasonEndEventsServiceInitializer.INSTANCE);
      seasonEndEventsService$delegate = delegate;
      delegate = LazyKt.lazy(ErrorNotifierInitializer.INSTANCE);
      errorNotifier$delegate = delegate;
   }

   private Factory() {
   }

   /**
    * A one-element list: TriviathonEventsFilter is the only filter, backed by a last-mission-id
    * repository over the "ranking" preferences.
    */
   private final List<EventsFilter> createEventsFilters(Context context) {
      return kotlin.collections.CollectionsKt.listOf(new TriviathonEventsFilter(this.createLastTriviathonMissionIdRepository(context)));
   }

   /**
    * Passes a new ConfigClockService, the shared points stream, the shared ranking and
    * supported-event repositories, the filters and a new tracker. This action therefore holds the
    * same RxRankingEvents instance that createObserveRankingPointsEvent wraps.
    */
   private final NewRankingPointsEvent createNewRankingPointsEvent(Context context) {
      return new NewRankingPointsEvent(this.createGameClock(), this.getRankingPointsEventsService(), this.getRankingRepository(), this.getSupportedEventRepository(), this.createEventsFilters(context), this.createAnalytics(context));
   }

   /**
    * Fetches supported events through the RankingClient with the session configuration; only
    * createUpdateRankingEventsAction uses it.
    */
   private final ApiSupportedRankingPointsEventsService createSupportedEventsService(Context context, SessionConfiguration configuration) {
      return new ApiSupportedRankingPointsEventsService(this.createRankingClient(context), configuration);
   }

   /**
    * createEndSeasonDateRepository opens the same "ranking" file,
    * so the triviathon mission id and the end season date are stored in one file.
    */
   private final SharedPreferences getPreferences(Context context) {
      return context.getSharedPreferences("ranking", Context.MODE_PRIVATE);
   }

   /**
    * AnalyticsFactory supplies a TrackEvent on each call, so each RankingAnalyticsTracker is built
    * around the one returned for it.
    */
   private final TrackEvent createTrackEvent(Context context) {
      return AnalyticsFactory.createTrackEventAction(context);
   }

   private final SharedPreferencesLastTriviathonMissionIdRepository createLastTriviathonMissionIdRepository(Context context) {
      return new SharedPreferencesLastTriviathonMissionIdRepository(this.getPreferences(context));
   }

   /**
    * Hands InstanceCache the RankingClient class and an initializer bound to this context; the
    * client is constructed only when InstanceCache invokes that initializer.
    */
   private final RankingClient createRankingClient(Context context) {
      return InstanceCache.INSTANCE.instance(RankingClient.class, new RankingClientInitializer(context));
   }

   /**
    * Public so callers can track ranking analytics directly; Join and the points-event action also
    * get their trackers from here.
    */
   public final RankingAnalyticsTracker createAnalytics(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      return new RankingAnalyticsTracker(this.createTrackEvent(context));
   }

   /**
    * Combines a fresh REST status service with the shared ranking repository and economy service.
    * That repository instance is the same one FindRanking, FindRankingStatus, ShowEndSeason,
    * VerifySeasonEnd and the points-event action receive.
    */
   public final CollectReward createCollectAction(Context context, SessionConfiguration sessionConfiguration) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
      return new CollectReward(this.createRankingStatusService(context, sessionConfiguration), this.getRankingRepository(), sessionConfiguration, this.getEconomyService());
   }

   /**
    * Opens "ranking" directly rather than through getPreferences; renaming one literal but not the
    * other would split the end-season date and the mission id across two files.
    */
   public final SharedPreferencesEndSeasonDateRepository createEndSeasonDateRepository(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      SharedPreferences sharedPreferences = context.getSharedPreferences("ranking", Context.MODE_PRIVATE);
      // Throws instead of passing on a null SharedPreferences, naming the call in the message.
      Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere\u2026g\", Context.MODE_PRIVATE)");
      return new SharedPreferencesEndSeasonDateRepository(sharedPreferences);
   }

   /**
    * Builds a chain of EventBusServiceConnection, then RankingPointsEventBusHandler, then
    * NewRankingPointsEvent. Each link is new per call, while the repositories and stream inside it
    * are the shared lazy ones.
    */
   public final EventBusServiceConnection createEventBusServiceConnection(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      return new EventBusServiceConnection(this.createRankingPointsEventBusHandler(context));
   }

   /**
    * Needs no context, because the in-memory ranking repository is its only dependency.
    */
   public final FindRanking createFindRanking() {
      return new FindRanking(this.getRankingRepository());
   }

   /**
    * Pairs a fresh REST status service with the shared repository and a new clock over the shared
    * clock repository.
    */
   public final FindRankingStatus createFindRankingStatus(Context context, SessionConfiguration sessionConfiguration) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
      return new FindRankingStatus(this.createRankingStatusService(context, sessionConfiguration), this.getRankingRepository(), this.createGameClock(), sessionConfiguration);
   }

   public final FindSupportedEvents createFindSupportedEvents() {
      return new FindSupportedEvents(this.getSupportedEventRepository());
   }

   /**
    * Each call returns a new ConfigClockService, but all of them wrap the same lazily created
    * InMemoryClockRepository, so every action's clock reads one stored configuration.
    */
   public final ConfigClockService createGameClock() {
      return new ConfigClockService(this.getGameConfigRepository());
   }

   /**
    * Joining goes through a new JoinRankingServiceClient over the RankingClient, plus a new
    * analytics tracker.
    */
   public final Join createJoinAction(Context context, SessionConfiguration sessionConfiguration) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
      return new Join(this.createJoinRankingService(context, sessionConfiguration), this.createAnalytics(context));
   }

   /**
    * Points-event and season-end streams come from separate Lazy delegates, so they are separate
    * RxRankingEvents instances.
    */
   public final ObserveRankingEvent<RankingPointsEvent> createObserveRankingPointsEvent() {
      return new ObserveRankingEvent<>(this.getRankingPointsEventsService());
   }

   public final ObserveRankingEvent<SeasonEndEvent> createObserveSeasonEndEvent() {
      return new ObserveRankingEvent<>(this.getSeasonEndEventsService());
   }

   /**
    * Receives the same season-end stream that createObserveSeasonEndEvent wraps, plus the shared
    * ranking repository.
    */
   public final ShowEndSeason createShowEndSeasonAction(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      return new ShowEndSeason(this.getSeasonEndEventsService(), this.getRankingRepository(), this.createEndSeasonDateRepository(context));
   }

   public final UpdateRankingPointsEvents createUpdateRankingEventsAction(Context context, SessionConfiguration sessionConfiguration) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
      // Both arguments matter: the REST service fetches supported events, and the shared
      // repository is the one FindSupportedEvents and the points-event action read.
      return new UpdateRankingPointsEvents(this.createSupportedEventsService(context, sessionConfiguration), this.getSupportedEventRepository());
   }

   public final VerifySeasonEnd createVerifySeasonEndAction(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      // VerifySeasonEnd and ShowEndSeason each get a new end-season date repository, both over the
      // same "ranking" preferences file.
      return new VerifySeasonEnd(this.createGameClock(), this.getRankingRepository(), this.createEndSeasonDateRepository(context));
   }

   private final JoinRankingService createJoinRankingService(Context context, SessionConfiguration configuration) {
      return new JoinRankingServiceClient(this.createRankingClient(context), configuration);
   }

   private final RankingPointsEventBusHandler createRankingPointsEventBusHandler(Context context) {
      return new RankingPointsEventBusHandler(this.createNewRankingPointsEvent(context));
   }

   private final ApiRankingStatusService createRankingStatusService(Context context, SessionConfiguration configuration) {
      // A new RankingDataParser is created for each status service.
      return new ApiRankingStatusService(this.createRankingClient(context), configuration, new RankingDataParser());
   }

   /**
    * The KProperty read here is only the metadata at index 3; the value comes from the Lazy, which
    * builds the economy service on the first call.
    */
   private final RankingEconomyService getEconomyService() {
      Lazy delegate = economyService$delegate;
      KProperty property = delegatedProperties[3];
      return (RankingEconomyService)delegate.getValue();
   }

   private final InMemoryClockRepository getGameConfigRepository() {
      Lazy delegate = gameConfigRepository$delegate;
      KProperty property = delegatedProperties[2];
      return (InMemoryClockRepository)delegate.getValue();
   }

   private final RxRankingEvents<RankingPointsEvent> getRankingPointsEventsService() {
      Lazy delegate = rankingPointsEventsService$delegate;
      KProperty property = delegatedProperties[4];
      return (RxRankingEvents)delegate.getValue();
   }

   private final RxRankingEvents<SeasonEndEvent> getSeasonEndEventsService() {
      Lazy delegate = seasonEndEventsService$delegate;
      KProperty property = delegatedProperties[5];
      return (RxRankingEvents)delegate.getValue();
   }

   /**
    * Public, so code outside the factory gets the one shared ErrorNotifier.
    */
   public final ErrorNotifier getErrorNotifier() {
      Lazy delegate = errorNotifier$delegate;
      KProperty property = delegatedProperties[6];
      return (ErrorNotifier)delegate.getValue();
   }

   /**
    * Public accessor for the shared ranking repository; the first call from anywhere creates it.
    */
   public final InMemoryRankingRepository getRankingRepository() {
      Lazy delegate = rankingRepository$delegate;
      KProperty property = delegatedProperties[0];
      return (InMemoryRankingRepository)delegate.getValue();
   }

   /**
    * Public accessor for the shared supported-event repository, the same instance
    * UpdateRankingPointsEvents receives.
    */
   public final InMemorySupportedRankingPointsEventRepository getSupportedEventRepository() {
      Lazy delegate = supportedEventRepository$delegate;
      KProperty property = delegatedProperties[1];
      return (InMemorySupportedRankingPointsEventRepository)delegate.getValue();
   }
}
