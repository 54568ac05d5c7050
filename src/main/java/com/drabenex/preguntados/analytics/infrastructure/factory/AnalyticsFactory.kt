/*
 * Builds the analytics stack: one Amplitude client, trackers that forward events and attributes to
 * Amplitude, Braze, Firebase and AppsFlyer, and the action objects the app calls to use them. Call
 * init before anything else, because the lazy properties and the device-id replacement read the
 * stored context. The tracker lists and the events repository are built on first request and
 * handed out again afterwards. The repository is an in-memory decorator over one SharedPreferences
 * file, and the track, register, load, update and unregister actions all share it.
 */
package com.drabenex.preguntados.analytics.infrastructure.factory

import com.amplitude.android.Amplitude
import com.amplitude.android.autocaptureOptions
import com.amplitude.android.Configuration
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.braze.Braze
import com.drabenex.preguntados.analytics.R
import com.drabenex.preguntados.analytics.core.actions.InternalTrackAttribute
import com.drabenex.preguntados.analytics.core.actions.InternalTrackEvent
import com.drabenex.preguntados.analytics.core.actions.LoadCachedSampledEvents
import com.drabenex.preguntados.analytics.core.actions.RegisterEvents
import com.drabenex.preguntados.analytics.core.actions.ToggleEventWhiteList
import com.drabenex.preguntados.analytics.core.actions.TrackAttribute
import com.drabenex.preguntados.analytics.core.actions.TrackEventOutOfSession
import com.drabenex.preguntados.analytics.core.actions.TrackRevenue
import com.drabenex.preguntados.analytics.core.actions.UnregisterEvents
import com.drabenex.preguntados.analytics.core.actions.UpdateRegisteredEvents
import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent
import com.drabenex.preguntados.analytics.core.domain.AttributeTracker
import com.drabenex.preguntados.analytics.core.domain.EventsRepository
import com.drabenex.preguntados.analytics.core.domain.EventsTracker
import com.drabenex.preguntados.analytics.core.domain.EventsWhiteList
import com.drabenex.preguntados.analytics.core.domain.TrackCustomAttribute
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.core.domain.services.EventsCache
import com.drabenex.preguntados.analytics.infrastructure.AppsFlyerEvents
import com.drabenex.preguntados.analytics.infrastructure.BrazeEvents
import com.drabenex.preguntados.analytics.infrastructure.FirebaseEvents
import com.drabenex.preguntados.analytics.infrastructure.client.EventsTtlClient
import com.drabenex.preguntados.analytics.infrastructure.repository.MemoryEventsRepositoryDecorator
import com.drabenex.preguntados.analytics.infrastructure.repository.SharedPreferencesEventsRepository
import com.drabenex.preguntados.analytics.infrastructure.service.ApiCacheDurationService
import com.drabenex.preguntados.analytics.infrastructure.service.ApiSampledEventsService
import com.drabenex.preguntados.analytics.infrastructure.service.LocalTimeService
import com.drabenex.preguntados.analytics.infrastructure.service.SharedPreferencesCacheExpirationTime
import com.drabenex.preguntados.analytics.infrastructure.trackers.AmplitudeAttributeTracker
import com.drabenex.preguntados.analytics.infrastructure.trackers.AmplitudeEventsTracker
import com.drabenex.preguntados.analytics.infrastructure.trackers.AppsFlyerEventsTracker
import com.drabenex.preguntados.analytics.infrastructure.trackers.BrazeAttributeTracker
import com.drabenex.preguntados.analytics.infrastructure.trackers.BrazeEventsTracker
import com.drabenex.preguntados.analytics.infrastructure.trackers.FirebaseEventsTracker
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.useranalytics.amplitude.AmplitudeClientBridgeImpl
import com.drabenex.useranalytics.amplitude.AmplitudeTracker
import com.drabenex.useranalytics.appsflyer.AppsFlyerTracker
import com.google.android.gms.appset.AppSet
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The object keeps the Context passed to init for as long as the process lives, so the
 * static-field lint warning is suppressed here.
 */
@SuppressLint("StaticFieldLeak")
object AnalyticsFactory {

    @JvmStatic
    val amplitudeClient: Amplitude by lazy {
        val apiKey = context.getString(R.string.com_amplitude_api_key)
        // TextUtils.isEmpty treats both null and "" as missing, so a blank key string fails fast
        // with an exception instead of producing a client that cannot send.
        if (TextUtils.isEmpty(apiKey)) {
            throw RuntimeException("No está definido el string 'com_amplitude_api_key' con la key de Amplitude")
        }
        Amplitude(
            Configuration(apiKey, context, autocapture = autocaptureOptions { +sessions }).also {
                it.useAppSetIdForDeviceId = true
                // A minimum id length of 1 lets very short user or device ids through.
                it.minIdLength = 1
                it.instanceName = "analytics"
            }
        ).also {
            // This only starts a background coroutine, so the lazy value is returned before any
            // device-id change happens.
            replaceRandomDeviceIdIfNecessary(it)
        }
    }
    @JvmStatic
    val amplitudeTracker: AmplitudeTracker by lazy { AmplitudeTracker(AmplitudeClientBridgeImpl(amplitudeClient)) }
    /**
     * This uses the same list as trackRevenue and createTrackEventOutOfSessionAction because
     * createTrackers hands back its stored list.
     */
    internal val trackEvent: InternalTrackEvent by lazy { InternalTrackEvent(createTrackers(context)) }
    /**
     * This tracker set is picked when a caller passes hasPriorityEvents = true.
     */
    private val trackEventExtended: InternalTrackEvent by lazy { InternalTrackEvent(createExtendedTrackers(context)) }
    private val trackAmplitudeCustomAttribute: InternalTrackAttribute by lazy { InternalTrackAttribute(createAmplitudeAttributeTrackers(context)) }
    private val trackCustomAttribute: InternalTrackAttribute by lazy { InternalTrackAttribute(createCustomAttributeTrackers(context)) }
    internal val trackRevenue: TrackRevenue by lazy { TrackRevenue(createTrackers(context)) }

    /**
     * Holds the list for createExtendedTrackers, and once set it is never rebuilt.
     */
    private var extendedWhitelistTrackers: List<EventsTracker>? = null
    /**
     * This is public and only filled when null, so assigning a list before the first track call
     * replaces the default trackers everywhere.
     */
    var trackers: List<EventsTracker>? = null
    /**
     * This is public and built only when null, like trackers, and is shared by every action that
     * takes a repository.
     */
    var eventsRepository: EventsRepository? = null

    private lateinit var context: Context

    /**
     * Touching any lazy property before this runs throws UninitializedPropertyAccessException from
     * the lateinit field.
     */
    fun init(context: Context) {
        this.context = context
    }

    @JvmStatic
    fun createTrackAttributeAction(hasPriorityEvents: Boolean): TrackCustomAttribute {
        return if (hasPriorityEvents) trackCustomAttribute else trackAmplitudeCustomAttribute
    }

    @JvmStatic
    fun createTrackAttributeAction(context: Context): TrackAttribute {
        // Unlike the other overload, this builds a new Amplitude-only action on every call and
        // passes the application context.
        return TrackAttribute(AmplitudeAttributeTracker(context.applicationContext, amplitudeTracker))
    }

    @JvmStatic
    fun createAppsFlyerEventAction(context: Context): TrackEvent = InternalTrackEvent(createAppsFlyerTrackers(context))

    private fun createAppsFlyerTrackers(context: Context): List<EventsTracker> = listOf(AppsFlyerEventsTracker(context, AppsFlyerTracker(), AppsFlyerEvents.whiteList))

    @JvmStatic
    fun createBrazeTracker(context: Context): BrazeEventsTracker = BrazeEventsTracker(brazeWhiteList(), Braze.getInstance(context))

    @SuppressLint("StaticFieldLeak")
    private fun createAmplitudeAttributeTrackers(context: Context): List<AttributeTracker> = listOf(AmplitudeAttributeTracker(context, amplitudeTracker))

    @SuppressLint("StaticFieldLeak")
    private fun createCustomAttributeTrackers(context: Context): List<AttributeTracker> {
        return listOf(AmplitudeAttributeTracker(context, amplitudeTracker),
            BrazeAttributeTracker(Braze.getInstance(context)))
    }

    @JvmStatic
    @JvmOverloads
    fun createTrackEventAction(hasPriorityEvents: Boolean = false): TrackEvent {
        return if (hasPriorityEvents) trackEventExtended else trackEvent
    }

    @JvmStatic
    fun createTrackEventAction(context: Context): com.drabenex.preguntados.analytics.core.actions.TrackEvent {
        // createEventsRepository is called twice, but both calls return the same stored
        // repository, so the action and its tracker share one store. The same whitelist instance
        // is passed to both as well.
        return com.drabenex.preguntados.analytics.core.actions.TrackEvent(createEventsRepository(context),
            AmplitudeEventsTracker(context, createEventsRepository(context), eventsWhiteList(), amplitudeTracker), eventsWhiteList())
    }

    @JvmStatic
    fun createRegisterEventsAction(context: Context) = RegisterEvents(createEventsRepository(context))

    @JvmStatic
    fun createTrackEventOutOfSessionAction(context: Context): TrackEventOutOfSession {
        return TrackEventOutOfSession(createTrackers(context))
    }

    @SuppressLint("StaticFieldLeak")
    private fun createExtendedTrackers(context: Context): List<EventsTracker> {
        // Only the context from the first call is used; later calls get the stored list whatever
        // context they pass.
        if (extendedWhitelistTrackers == null) {
            extendedWhitelistTrackers = listOf(
                AmplitudeEventsTracker(context, createEventsRepository(context), eventsWhiteList(), amplitudeTracker),
                BrazeEventsTracker(brazeWhiteList(), Braze.getInstance(context)),
                FirebaseEventsTracker(firebaseExtendedWhiteList(), FirebaseAnalytics.getInstance(context)),
                AppsFlyerEventsTracker(context, AppsFlyerTracker(), AppsFlyerEvents.whiteList))
        }

        return extendedWhitelistTrackers!!
    }

    @SuppressLint("StaticFieldLeak")
    private fun createTrackers(context: Context): List<EventsTracker> {
        if (trackers == null) {
            trackers = listOf(
                AmplitudeEventsTracker(context, createEventsRepository(context), eventsWhiteList(), amplitudeTracker),
                BrazeEventsTracker(brazeWhiteList(), Braze.getInstance(context)),
                FirebaseEventsTracker(firebaseWhiteList(), FirebaseAnalytics.getInstance(context)),
                AppsFlyerEventsTracker(context, AppsFlyerTracker(), AppsFlyerEvents.whiteList), X3MEventsTracker)
        }

        return trackers!!
    }

    @JvmStatic
    fun createTrackFirebaseEventAction(context: Context): TrackEvent = InternalTrackEvent(createFirebaseTrackers(context))

    private fun createFirebaseTrackers(context: Context): List<EventsTracker> = listOf(FirebaseEventsTracker(firebaseWhiteList(), FirebaseAnalytics.getInstance(context)))

    fun createLoadCachedSampledEvents(context: Context) = LoadCachedSampledEvents(createEventsRepository(context))

    @JvmStatic
    fun createUpdateEventsAction(context: Context, retries: Long): UpdateRegisteredEvents {
        return UpdateRegisteredEvents(
            ApiSampledEventsService(context, retries),
            createEventsRepository(context),
            EventsCache(
                LocalTimeService(),
                createCacheExpirationTime(context),
                ApiCacheDurationService(
                    createEventsTtlClient(context), retries)))
    }

    @JvmStatic
    fun createUnregisterEventsAction(context: Context) = UnregisterEvents(createEventsRepository(context), createCacheExpirationTime(context))

    @JvmStatic
    fun createWhiteListAllEventsAction(): ToggleEventWhiteList = ToggleEventWhiteList(eventsWhiteList())

    /**
     * Going through InstanceCache with WhiteListEvent as the key lets callers receive a shared
     * action rather than constructing one on each call.
     */
    @JvmStatic
    fun createWhiteListEventAction(): WhiteListEvent = InstanceCache.instance(WhiteListEvent::class.java) { WhiteListEvent(eventsWhiteList()) }

    private fun createCacheExpirationTime(context: Context): SharedPreferencesCacheExpirationTime {
        val sharedPreferences = getPreferences(context)
        return SharedPreferencesCacheExpirationTime(sharedPreferences)
    }

    private fun createEventsTtlClient(context: Context): EventsTtlClient {
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, EventsTtlClient::class.java)
    }

    /**
     * The SharedPreferences store is wrapped in a memory decorator, so repeated reads can come
     * from memory while writes still reach the file.
     */
    private fun createEventsRepository(context: Context): EventsRepository {
        if (eventsRepository == null) {
            val instance = SharedPreferencesEventsRepository(getPreferences(context))
            eventsRepository = MemoryEventsRepositoryDecorator(instance)
        }

        return eventsRepository!!
    }

    /**
     * Both the events repository and the cache expiration time use this one private file, so
     * renaming the key would leave previously stored events and expiry behind.
     */
    private fun getPreferences(context: Context): SharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_EVENTS_KEY, Context.MODE_PRIVATE)

    private const val SHARED_PREFERENCES_EVENTS_KEY = "trackeable_events_repository"

    private fun brazeWhiteList(): EventsWhiteList = BrazeEvents.whiteList

    /**
     * Every Amplitude tracker, ToggleEventWhiteList and WhiteListEvent receive the instance keyed
     * by EventsWhiteList in InstanceCache, so toggling it affects what those trackers send.
     */
    private fun eventsWhiteList(): EventsWhiteList = InstanceCache.instance(EventsWhiteList::class.java) { EventsWhiteList() }

    private fun firebaseExtendedWhiteList(): EventsWhiteList = FirebaseEvents.extendedWhiteList

    private fun firebaseWhiteList(): EventsWhiteList = FirebaseEvents.whiteList

    private fun replaceRandomDeviceIdIfNecessary(amplitude: Amplitude) {
        //reemplaza el device_id de Amplitude por el App Set ID
        CoroutineScope(Dispatchers.IO).launch {
            // The stored device id is only read after the client has finished building, because
            // reading it earlier could see no id yet.
            amplitude.isBuilt.await()
            val deviceId = amplitude.store.deviceId
            // Only an id containing "R" is replaced. A null id, or one without "R", is left
            // unchanged.
            if (deviceId != null && deviceId.contains("R")) {
                // The lookup is asynchronous and only a success listener is attached, so on
                // failure the existing device id remains. On success the new id is the App Set id
                // followed by "S".
                AppSet.getClient(context)
                    .appSetIdInfo
                    .addOnSuccessListener { info ->
                        amplitude.setDeviceId(info.id + "S")
                    }
            }
        }
    }
}
