/*
 * Wires the analytics actions to their concrete collaborators: Amplitude trackers, a
 * SharedPreferences-backed event repository and expiration time, Retrofit clients and a local
 * clock. Public static methods reach the private instance helpers through INSTANCE. A single
 * AmplitudeTracker is shared by all trackers built here. The EventsWhiteList comes from
 * InstanceCache, so TrackEvent and WhiteListEvent receive the same whitelist object for as long as
 * the cache is not flushed.
 */
package com.drabenex.preguntados.analytics.infrastructure.factory;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.analytics.core.actions.TrackAttribute;
import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.core.actions.TrackEventOutOfSession;
import com.drabenex.preguntados.analytics.core.actions.TrackRevenue;
import com.drabenex.preguntados.analytics.core.actions.UnregisterEvents;
import com.drabenex.preguntados.analytics.core.actions.UpdateRegisteredEvents;
import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent;
import com.drabenex.preguntados.analytics.core.domain.EventsRepository;
import com.drabenex.preguntados.analytics.core.domain.EventsWhiteList;
import com.drabenex.preguntados.analytics.core.domain.services.EventsCache;
import com.drabenex.preguntados.analytics.infrastructure.client.EventsTtlClient;
import com.drabenex.preguntados.analytics.infrastructure.repository.SharedPreferencesEventsRepository;
import com.drabenex.preguntados.analytics.infrastructure.service.AmplitudeAttributeTracker;
import com.drabenex.preguntados.analytics.infrastructure.service.AmplitudeEventsTracker;
import com.drabenex.preguntados.analytics.infrastructure.service.ApiCacheDurationService;
import com.drabenex.preguntados.analytics.infrastructure.service.ApiSampledEventsService;
import com.drabenex.preguntados.analytics.infrastructure.service.LocalTimeService;
import com.drabenex.preguntados.analytics.infrastructure.service.SharedPreferencesCacheExpirationTime;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.useranalytics.amplitude.AmplitudeTracker;

public final class AnalyticsFactory {

    /**
     * The repository and the cache expiration time both open this one preferences file, so the
     * update and unregister actions work on the same stored data.
     */
    private static final String SHARED_PREFERENCES_EVENTS_KEY = "shared_preferences_events_repository";
    /**
     * Created lazily by createAmplitudeTracker and then reused by every attribute and events
     * tracker this factory builds.
     */
    private static AmplitudeTracker amplitudeTracker;

    /**
     * Gives the static factory methods access to the private helper methods.
     */
    public static final AnalyticsFactory INSTANCE = new AnalyticsFactory();

    private AnalyticsFactory() {

    }

    /**
     * The attribute tracker gets the shared AmplitudeTracker, not a new one.
     */
    public static final TrackAttribute createTrackAttributeAction(final Context context) {
        return new TrackAttribute(new AmplitudeAttributeTracker(context, createAmplitudeTracker()));
    }

    private final AmplitudeEventsTracker createAmplitudeEventsTracker(final Context context) {
        return new AmplitudeEventsTracker(context, createAmplitudeTracker());
    }

    /**
     * Only the first call constructs the tracker; every later call returns the same object.
     */
    public static final AmplitudeTracker createAmplitudeTracker() {
        if (amplitudeTracker == null) {
            amplitudeTracker = new AmplitudeTracker();
        }

        return amplitudeTracker;
    }

    public static final TrackEventOutOfSession createTrackEventOutOfSessionAction(final Context context) {
        return new TrackEventOutOfSession(INSTANCE.createEventsRepository(context),
                                          INSTANCE.createAmplitudeEventsTracker(context));
    }

    public static final TrackEvent createTrackEventAction(final Context context) {
        // Each call builds a new repository and events tracker, but the whitelist is the cached
        // shared one.
        return new TrackEvent(INSTANCE.createEventsRepository(context),
                              INSTANCE.createAmplitudeEventsTracker(context),
                              INSTANCE.createEventsWhiteList());
    }

    /**
     * Package-private so WhiteListEventProvider can reach the same cached whitelist. The first
     * call stores a new EventsWhiteList under its class, and later calls return that object.
     */
    final EventsWhiteList createEventsWhiteList() {
        return InstanceCache.INSTANCE
                .instance(EventsWhiteList.class, EventsWhiteListProvider.INSTANCE);
    }

    /**
     * Builds a new repository object on each call, always over the same named preferences file
     * opened in private mode.
     */
    private final EventsRepository createEventsRepository(final Context context) {
        final SharedPreferences workerPreferences = getEventsPreferences(context);

        return new SharedPreferencesEventsRepository(workerPreferences);
    }

    private final SharedPreferences getEventsPreferences(final Context context) {
        return context.getSharedPreferences(SHARED_PREFERENCES_EVENTS_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Assembles the update action from three parts: the sampled-events service for this user, the
     * preferences-backed repository, and an EventsCache. The EventsCache combines the local clock,
     * the stored expiration time and a TTL duration fetched through the Retrofit client for the
     * same user id.
     */
    public static final UpdateRegisteredEvents createUpdateEventsAction(final Application application,
                                                                        final long userId) {
        final ApiSampledEventsService sampledEventsService = new ApiSampledEventsService(
                application,
                userId);
        final EventsRepository repository = INSTANCE.createEventsRepository(application);
        final LocalTimeService timeService = new LocalTimeService();
        final SharedPreferencesCacheExpirationTime cacheExpirationTime = INSTANCE
                .createSharedPreferencesCacheExpirationTime(application);
        final ApiCacheDurationService cacheDuration = new ApiCacheDurationService(
                INSTANCE.createEventsTtlClient(application),
                userId);
        final EventsCache cache = new EventsCache(timeService,
                                                  cacheExpirationTime,
                                                  cacheDuration);

        return new UpdateRegisteredEvents(sampledEventsService, repository, cache);
    }

    /**
     * The Retrofit factory returns Object here, so the result is cast to the requested interface
     * type.
     */
    private final EventsTtlClient createEventsTtlClient(Context context) {
        Object client = PreguntadosRetrofitFactory
                .withDefaultExceptionMapper()
                .createClient(context, EventsTtlClient.class);
        return (EventsTtlClient) client;
    }

    private final SharedPreferencesCacheExpirationTime createSharedPreferencesCacheExpirationTime(Context context) {
        SharedPreferences preferences = getEventsPreferences(context);

        return new SharedPreferencesCacheExpirationTime(preferences);
    }

    /**
     * Uses the same preferences file as createUpdateEventsAction, for both the events and the
     * expiration time.
     */
    public static final UnregisterEvents createUnregisterEventsAction(final Context context) {
        final EventsRepository repository = INSTANCE.createEventsRepository(context);
        final SharedPreferencesCacheExpirationTime cacheExpirationTime = INSTANCE
                .createSharedPreferencesCacheExpirationTime(context);

        return new UnregisterEvents(repository, cacheExpirationTime);
    }

    public static final TrackRevenue createTrackRevenue(final Context context) {
        return new TrackRevenue(INSTANCE.createAmplitudeEventsTracker(context));
    }

    /**
     * The first call builds the WhiteListEvent through WhiteListEventProvider and caches it; later
     * calls return the same instance.
     */
    public static final WhiteListEvent createWhiteListEventAction() {
        return InstanceCache.INSTANCE
                .instance(WhiteListEvent.class, WhiteListEventProvider.INSTANCE);
    }
}
