/*
 * Service locator for the ladder feature: callers run init with a SessionInfoProvider, then ask
 * the provide methods for use cases and services. Gson, the in-memory summary repository and the
 * milestone notifier are process-wide singletons created lazily on first use, so every GetSummary
 * and CollectReward sees the same summary repository and the same notifier. Everything else,
 * including the Retrofit-backed LadderService, is built anew per call from the application
 * context. Methods that touch the session throw UninitializedPropertyAccessException when init has
 * not run first, either while building or, for the id providers, when the id is later read.
 */
package com.drabenex.preguntados.ladder.infrastructure.di;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.ladder.LadderActivity;
import com.drabenex.preguntados.ladder.core.action.CollectReward;
import com.drabenex.preguntados.ladder.core.action.GetSummary;
import com.drabenex.preguntados.ladder.core.action.GetSupportedFeatures;
import com.drabenex.preguntados.ladder.core.analytics.LadderAnalytics;
import com.drabenex.preguntados.ladder.core.domain.model.FeatureName;
import com.drabenex.preguntados.ladder.core.domain.repository.InfoPopupAcceptedRepository;
import com.drabenex.preguntados.ladder.core.domain.repository.SummaryRepository;
import com.drabenex.preguntados.ladder.core.domain.service.EconomyService;
import com.drabenex.preguntados.ladder.core.domain.service.LadderService;
import com.drabenex.preguntados.ladder.core.service.InfoPopupService;
import com.drabenex.preguntados.ladder.core.service.MilestoneCollectedNotifier;
import com.drabenex.preguntados.ladder.infrastructure.analytics.LadderAnalyticsFactory;
import com.drabenex.preguntados.ladder.infrastructure.config.LadderConnectionConfiguration;
import com.drabenex.preguntados.ladder.infrastructure.mapper.SummaryMapper;
import com.drabenex.preguntados.ladder.infrastructure.mapper.SupportedFeaturesMapper;
import com.drabenex.preguntados.ladder.infrastructure.repository.InMemorySummaryRepository;
import com.drabenex.preguntados.ladder.infrastructure.repository.PreferencesInfoPopupAcceptedRepository;
import com.drabenex.preguntados.ladder.infrastructure.service.ApiLadderService;
import com.drabenex.preguntados.ladder.infrastructure.service.LadderClient;
import com.drabenex.preguntados.ladder.infrastructure.service.PreguntadosEconomyService;
import com.drabenex.preguntados.treasuremine.infrastructure.service.SessionInfoProvider;
import com.drabenex.preguntados.ladder.presentation.countdown.CountdownTimer;
import com.drabenex.preguntados.ladder.presentation.features.FeatureConfigurationProvider;
import com.drabenex.preguntados.ladder.presentation.features.ElreRioConfiguration;
import com.drabenex.preguntados.ladder.presentation.features.TugOfWarConfiguration;
import com.drabenex.preguntados.ladder.presentation.notification.AvailableFeatureChangedRepository;
import com.drabenex.preguntados.ladder.presentation.notification.AvailableFeatureChangedService;
import com.drabenex.preguntados.ladder.presentation.notification.ElreRioNotificationService;
import com.drabenex.preguntados.lastcheck.LastCheckFactory;
import com.drabenex.preguntados.lastcheck.core.LastCheck;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LadderModule {

    public static final LadderModule INSTANCE = new LadderModule();

    /**
     * kotlin.LazyKt.lazy uses synchronized initialization by default, so concurrent first reads
     * still create only one instance per delegate.
     */
    private static final Lazy gsonDelegate = LazyKt.lazy(GsonFactory.INSTANCE);
    private static final Lazy summaryRepositoryDelegate = LazyKt.lazy(SummaryRepositoryFactory.INSTANCE);
    private static final Lazy milestoneCollectedNotifierDelegate = LazyKt.lazy(MilestoneNotifierFactory.INSTANCE);

    // Set through init; reading it before then throws
    static SessionInfoProvider sessionInfoProvider;

    private LadderModule() {
    }

    private final Gson getGson() {
        // The Lazy fields are raw, so these casts are unchecked; each factory must keep producing
        // the type its getter casts to.
        return (Gson) gsonDelegate.getValue();
    }

    private final MilestoneCollectedNotifier getMilestoneCollectedNotifier() {
        return (MilestoneCollectedNotifier) milestoneCollectedNotifierDelegate.getValue();
    }

    private final InMemorySummaryRepository getSummaryRepository() {
        return (InMemorySummaryRepository) summaryRepositoryDelegate.getValue();
    }

    /**
     * Each call builds a fresh Retrofit client and new mappers, so callers never share a
     * LadderService; createLadderClient already throws if init was skipped.
     */
    private final LadderService createLadderService(Context context) {
        Context applicationContext = context.getApplicationContext();
        LadderClient client = createLadderClient(applicationContext);
        SummaryMapper mapper = new SummaryMapper();
        SupportedFeaturesMapper supportedFeaturesMapper = new SupportedFeaturesMapper();
        SessionInfoProvider sessionInfoProvider = this.sessionInfoProvider;
        if (sessionInfoProvider != null) {
            return new ApiLadderService(client, mapper, supportedFeaturesMapper, sessionInfoProvider);
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionInfoProvider");
        throw null;
    }

    private final EconomyService createEconomyService() {
        return new PreguntadosEconomyService();
    }

    private final InfoPopupAcceptedRepository createInfoPopupAcceptedRepository(Context context) {
        Context applicationContext = context.getApplicationContext();
        return new PreferencesInfoPopupAcceptedRepository(applicationContext);
    }

    /**
     * The base URL is resolved from LadderConnectionConfiguration at call time, so an override
     * saved with setServerUrl applies to clients created afterwards but not to existing ones.
     */
    private final LadderClient createLadderClient(Context context) {
        LadderConnectionConfiguration ladderConnectionConfiguration = LadderConnectionConfiguration.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        String restUrl = ladderConnectionConfiguration.getRestUrl(applicationContext);
        RetrofitProvider retrofitProvider = RetrofitProvider.INSTANCE;
        Gson gson = getGson();
        SessionInfoProvider sessionInfoProvider = this.sessionInfoProvider;
        if (sessionInfoProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionInfoProvider");
            throw null;
        }
        // The shared lazy Gson is reused for every client, and the session provider goes to
        // RetrofitProvider along with the URL.
        Object create = retrofitProvider.provide(restUrl, gson, sessionInfoProvider).create(LadderClient.class);
        return (LadderClient) create;
    }

    /**
     * Does not store the given provider in sessionInfoProvider; init is still required for the
     * other methods.
     */
    public final Intent createLadderIntent(Context context, SessionInfoProvider sessionInfoProvider) {
        return LadderActivity.Companion.newIntent(context, sessionInfoProvider);
    }

    /**
     * Must run before any method that builds a LadderService or reads a player id; calling it
     * again replaces the provider for later reads, including ids read by providers already handed
     * out.
     */
    public final void init(SessionInfoProvider sessionInfoProvider) {
        this.sessionInfoProvider = sessionInfoProvider;
    }

    public final AvailableFeatureChangedRepository provideAvailableFeatureChangedRepository(Context context) {
        Context applicationContext = context.getApplicationContext();
        return new AvailableFeatureChangedRepository(applicationContext);
    }

    /**
     * A new service and repository are created on each call.
     */
    public final AvailableFeatureChangedService provideAvailableFeatureChangedService(Context context) {
        AvailableFeatureChangedServiceFactory availableFeatureChangedServiceFactory = AvailableFeatureChangedServiceFactory.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        return availableFeatureChangedServiceFactory.create(applicationContext);
    }

    /**
     * The badge LastCheck is keyed "ladder" and gets BadgeUserIdProvider, which parses the player
     * id to a Long each time it is read, so a non-numeric id fails then rather than here.
     */
    public final LastCheck provideBadgeLastCheckService(Context context) {
        LastCheckFactory lastCheckFactory = LastCheckFactory.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        return lastCheckFactory.createLastCheckService(applicationContext, BadgeUserIdProvider.INSTANCE, "ladder");
    }

    /**
     * Wires a fresh LadderService and EconomyService with the shared summary repository and
     * milestone notifier, so it works on the same repository as GetSummary and on the same
     * notifier that provideMilestoneCollectedNotifier returns.
     */
    public final CollectReward provideCollectReward(Context context) {
        Context applicationContext = context.getApplicationContext();
        LadderService ladderService = createLadderService(applicationContext);
        SummaryRepository summaryRepository = provideSummaryRepository();
        EconomyService economyService = createEconomyService();
        MilestoneCollectedNotifier milestoneCollectedNotifier = provideMilestoneCollectedNotifier();
        return new CollectReward(ladderService, summaryRepository, economyService, milestoneCollectedNotifier);
    }

    /**
     * A new timer on each call; nothing is shared.
     */
    public final CountdownTimer provideCountdownTimer() {
        return new CountdownTimer();
    }

    public final FeatureConfigurationProvider provideFeatureConfigurationProvider() {
        // Maps each configuration's feature name, boxed into a FeatureName key, to that
        // configuration; only ElreRio and TugOfWar are registered, so any other feature name has
        // no entry.
        return new FeatureConfigurationProvider(MapsKt.mapOf(TuplesKt.to(FeatureName.box_impl(ElreRioConfiguration.INSTANCE.getFeatureName()), ElreRioConfiguration.INSTANCE), TuplesKt.to(FeatureName.box_impl(TugOfWarConfiguration.INSTANCE.getFeatureName()), TugOfWarConfiguration.INSTANCE)));
    }

    /**
     * Shares the process-wide summary repository with CollectReward and with every other
     * GetSummary.
     */
    public final GetSummary provideGetSummary(Context context) {
        Context applicationContext = context.getApplicationContext();
        LadderService ladderService = createLadderService(applicationContext);
        SummaryRepository summaryRepository = provideSummaryRepository();
        return new GetSummary(ladderService, summaryRepository);
    }

    /**
     * Pairs a fresh LadderService with a new AvailableFeatureChangedRepository.
     */
    public final GetSupportedFeatures provideGetSupportedFeatures(Context context) {
        Context applicationContext = context.getApplicationContext();
        LadderService ladderService = createLadderService(applicationContext);
        Context featureContext = context.getApplicationContext();
        AvailableFeatureChangedRepository availableFeatureChangedRepository = provideAvailableFeatureChangedRepository(featureContext);
        return new GetSupportedFeatures(ladderService, availableFeatureChangedRepository);
    }

    /**
     * InfoPopupService gets the string id provider, so acceptance is stored under the unparsed
     * player id, and the id is read on each popup check rather than when this method runs.
     */
    public final InfoPopupService provideInfoPopupService(Context context) {
        PlayerIdStringProvider playerIdStringProvider = PlayerIdStringProvider.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        InfoPopupAcceptedRepository createInfoPopupAcceptedRepository = createInfoPopupAcceptedRepository(applicationContext);
        return new InfoPopupService(playerIdStringProvider, createInfoPopupAcceptedRepository);
    }

    /**
     * Each call creates a new tracker through LadderAnalyticsFactory.
     */
    public final LadderAnalytics provideLadderAnalytics(Context context) {
        LadderAnalyticsFactory ladderAnalyticsFactory = LadderAnalyticsFactory.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        return ladderAnalyticsFactory.createLadderAnalytics(applicationContext);
    }

    /**
     * Returns the lazily created singleton, so every caller and every CollectReward share one
     * subject.
     */
    public final MilestoneCollectedNotifier provideMilestoneCollectedNotifier() {
        return getMilestoneCollectedNotifier();
    }

    /**
     * ElreRioUserIdProvider reads the session only when invoked, so handing it over does not by
     * itself require init.
     */
    public final ElreRioNotificationService provideElreRioNotificationService(Context context) {
        ElreRioNotificationServiceFactory elreRioNotificationServiceFactory = ElreRioNotificationServiceFactory.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        return elreRioNotificationServiceFactory.create(applicationContext, ElreRioUserIdProvider.INSTANCE);
    }

    /**
     * Returns the same instance on every call, so its contents last as long as the process rather
     * than a single screen.
     */
    public final SummaryRepository provideSummaryRepository() {
        return getSummaryRepository();
    }

    /**
     * Forwards to the shared toggles module rather than creating anything.
     */
    public final TogglesService provideTogglesService() {
        return TogglesModule.Companion.getTogglesService();
    }
}
