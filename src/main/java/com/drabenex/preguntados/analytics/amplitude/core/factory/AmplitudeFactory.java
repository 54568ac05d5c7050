/*
 * Wires the Amplitude event-sampling parts together. It builds two sampling actions: one reads the
 * locally stored events to sample against the set of supported keys, and one refreshes them from
 * the data source using a clock and a stored sampling status. Repositories, the API sampler and
 * the supported-event set are obtained through InstanceCache, keyed by their class. The create
 * methods build new objects on each call. The supported set is assembled from static key lists
 * exposed by the feature trackers.
 */
package com.drabenex.preguntados.analytics.amplitude.core.factory;

import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.preguntados.ads.v2.core.tracker.AdMetrics;
import com.drabenex.preguntados.analytics.amplitude.AmplitudeEventsRegister;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.analytics.amplitude.core.action.GetEventsToSampleAsKeys;
import com.drabenex.preguntados.analytics.amplitude.core.action.UpdateEventsToSample;
import com.drabenex.preguntados.analytics.amplitude.core.domain.SupportedEventsToSample;
import com.drabenex.preguntados.analytics.amplitude.core.infrastructure.repository.DataSourceApiEventSampler;
import com.drabenex.preguntados.analytics.amplitude.core.infrastructure.repository.SharedPreferencesEventsToSampleRepository;
import com.drabenex.preguntados.analytics.amplitude.core.infrastructure.repository.SharedPreferencesSamplingStatusRepository;
import com.drabenex.preguntados.analytics.amplitude.shift.turn.ShiftTurnAnalytics;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics.BonusRouletteAnalytics;
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.analytics.BonusRouletteAnalyticsV3;
import com.drabenex.preguntados.core.infrastructure.clock.Clock;
import com.drabenex.preguntados.core.infrastructure.clock.CoreFactory;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.core.infrastructure.credits.events.CreditsAnalyticsTracker;
import com.drabenex.preguntados.dashboard.infrastructure.analytics.DashboardTrackEvents;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.economy.core.domain.action.gems.GemsAnalyticsTracker;
import com.drabenex.preguntados.facebooklink.v1.infrastructure.FacebookLinkEvents;
import com.drabenex.preguntados.rightanswer.tracker.infrastructure.RightAnswerAnalyticsTracker;
import com.drabenex.preguntados.sharing.analytics.DefaultSharingTracker;
import com.drabenex.preguntados.shop.infrastructure.tracking.ShopAnalyticsTracker;
import com.drabenex.useranalytics.UserInfoKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only static methods and no state; any sharing of instances between calls comes from
 * InstanceCache.
 */
public class AmplitudeFactory {

    /**
     * Both dependencies come from the provide methods, so what is passed depends on what
     * InstanceCache holds for those classes.
     */
    public static GetEventsToSampleAsKeys createGetEventsToSample(DtoPersistenceManager persistenceManager) {
        SupportedEventsToSample supportedEvents = provideSupportedEventsToSample();
        SharedPreferencesEventsToSampleRepository repository = provideEventsToSampleRepository(persistenceManager);
        return new GetEventsToSampleAsKeys(repository, supportedEvents);
    }

    public static UpdateEventsToSample createUpdateEventsToSample(
            DtoPersistenceManager persistenceManager,
            PreguntadosDataSource dataSource
    ) {
        // A new Clock is created on each call, unlike the repositories and the sampler, which go
        // through InstanceCache.
        Clock clock = CoreFactory.createClock();
        SharedPreferencesSamplingStatusRepository samplingStatusRepository = provideSamplingStatusRepository(persistenceManager);
        // Uses the same provider as createGetEventsToSample, so both actions work on the same
        // persisted "sampling_events" entry.
        SharedPreferencesEventsToSampleRepository eventsToSampleRepository = provideEventsToSampleRepository(persistenceManager);
        DataSourceApiEventSampler apiEventSampler = provideApiEventSampler(dataSource);

        return new UpdateEventsToSample(samplingStatusRepository, eventsToSampleRepository, apiEventSampler, clock);
    }

    /**
     * The lookup is keyed only on the class. dataSource reaches only the supplier and does not
     * select among entries, so a later call with another data source looks up the same key.
     */
    public static DataSourceApiEventSampler provideApiEventSampler(final PreguntadosDataSource dataSource) {
        return InstanceCache.instance(DataSourceApiEventSampler.class, () -> createApiEventSampler(dataSource));
    }

    /**
     * Same keying as provideApiEventSampler: persistenceManager feeds the supplier but is not part
     * of the lookup key.
     */
    public static SharedPreferencesEventsToSampleRepository provideEventsToSampleRepository(final DtoPersistenceManager persistenceManager) {
        return InstanceCache.instance(SharedPreferencesEventsToSampleRepository.class, () -> createEventsToSampleRepository(persistenceManager));
    }

    /**
     * Keyed by class like the other providers; the manager given here reaches the repository only
     * through the supplier.
     */
    public static SharedPreferencesSamplingStatusRepository provideSamplingStatusRepository(final DtoPersistenceManager persistenceManager) {
        return InstanceCache.instance(SharedPreferencesSamplingStatusRepository.class, () -> createSamplingStatusRepository(persistenceManager));
    }

    /**
     * Builds a new register on each call around the tracker from AnalyticsFactory, without going
     * through InstanceCache.
     */
    public static AmplitudeEventsRegister getAmplitudeEventRegister() {
        return new AmplitudeEventsRegister(AnalyticsFactory.getAmplitudeTracker());
    }

    /**
     * Takes no input; the set for SupportedEventsToSample is produced by
     * createSupportedEventsToSample from static key lists.
     */
    public static SupportedEventsToSample provideSupportedEventsToSample() {
        return InstanceCache.instance(SupportedEventsToSample.class, () -> createSupportedEventsToSample());
    }

    /**
     * The create methods bypass InstanceCache and return a new object on every call; the provide
     * methods use them as suppliers.
     */
    public static DataSourceApiEventSampler createApiEventSampler(PreguntadosDataSource dataSource) {
        return new DataSourceApiEventSampler(dataSource);
    }

    public static SharedPreferencesEventsToSampleRepository createEventsToSampleRepository(DtoPersistenceManager persistenceManager) {
        return new SharedPreferencesEventsToSampleRepository(persistenceManager);
    }

    public static SharedPreferencesSamplingStatusRepository createSamplingStatusRepository(DtoPersistenceManager persistenceManager) {
        return new SharedPreferencesSamplingStatusRepository(persistenceManager);
    }

    /**
     * Concatenates each tracker's key array in this fixed order. ArrayList.addAll keeps
     * duplicates, so a key listed by two trackers appears twice. For example, arrays of 3 and 2
     * keys give 5 entries, in that order.
     */
    public static SupportedEventsToSample createSupportedEventsToSample() {
        List<UserInfoKey> allSupportedAmplitudeEvents = new ArrayList<>();
        allSupportedAmplitudeEvents.addAll(Arrays.asList(AdMetrics.events()));
        allSupportedAmplitudeEvents.addAll(Arrays.asList(PreguntadosAnalytics.getSampledInfoKeys()));
        allSupportedAmplitudeEvents.addAll(Arrays.asList(ShopAnalyticsTracker.getSampledInfoKeys()));
        allSupportedAmplitudeEvents.addAll(Arrays.asList(RightAnswerAnalyticsTracker.getSampledInfoKeys()));
        allSupportedAmplitudeEvents.addAll(Arrays.asList(CreditsAnalyticsTracker.getSampledInfoKeys()));
        allSupportedAmplitudeEvents.addAll(Arrays.asList(GemsAnalyticsTracker.getSampledInfoKeys()));
        allSupportedAmplitudeEvents.addAll(Arrays.asList(BonusRouletteAnalytics.getInfoKeys()));
        allSupportedAmplitudeEvents.addAll(Arrays.asList(BonusRouletteAnalyticsV3.getInfoKeys()));
        allSupportedAmplitudeEvents.addAll(Arrays.asList(DashboardTrackEvents.getSampledInfoKeys()));
        allSupportedAmplitudeEvents.addAll(Arrays.asList(DefaultSharingTracker.getSampledInfoKeys()));
        allSupportedAmplitudeEvents.addAll(Arrays.asList(ShiftTurnAnalytics.getSampledInfoKeys()));
        allSupportedAmplitudeEvents.addAll(Arrays.asList(FacebookLinkEvents.getSampledEvents()));

        // The array is sized to the list, so toArray fills it in place and returns it with no
        // spare null slots.
        UserInfoKey[] events = allSupportedAmplitudeEvents.toArray(new UserInfoKey[allSupportedAmplitudeEvents.size()]);

        return new SupportedEventsToSample(events);
    }
}
