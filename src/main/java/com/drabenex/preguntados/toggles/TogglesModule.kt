/*
 * Builds the toggle services once and keeps them, wiring in the repositories, network clients and
 * analytics trackers. init must run before anything else. It stores the application context and
 * wraps the two provider lambdas as a UserAccountService, which togglesService, the Retrofit
 * client and the Amplitude tracker depend on. Repositories and services live in nullable fields,
 * filled on first access; clean nulls the repository and user-service fields so that later reads
 * rebuild them. The user path puts memory, shared preferences and a remote API behind one caching
 * repository. The anonymous path wraps an API repository in its own cache.
 */
package com.drabenex.preguntados.toggles

import android.annotation.SuppressLint
import android.content.Context

import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.toggles.domain.action.FindTogglesAction
import com.drabenex.preguntados.toggles.domain.action.TrackTogglesAction
import com.drabenex.preguntados.toggles.domain.model.Toggle
import com.drabenex.preguntados.toggles.domain.repository.AnonymousTogglesRepository
import com.drabenex.preguntados.toggles.domain.service.AnonymousTogglesService
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import com.drabenex.preguntados.toggles.domain.service.UserAccountService
import com.drabenex.preguntados.toggles.infrastructure.repository.ApiAnonymousTogglesRepository
import com.drabenex.preguntados.toggles.infrastructure.repository.ApiUserTogglesRepository
import com.drabenex.preguntados.toggles.infrastructure.repository.CachedAnonymousTogglesRepository
import com.drabenex.preguntados.toggles.infrastructure.repository.CachedTogglesRepository
import com.drabenex.preguntados.toggles.infrastructure.repository.InMemoryTogglesRepository
import com.drabenex.preguntados.toggles.infrastructure.repository.SharedPrefsTogglesRepository
import com.drabenex.preguntados.toggles.infrastructure.repository.client.RetrofitTogglesClient
import com.drabenex.preguntados.toggles.infrastructure.service.AmplitudeAnalyticsTracker
import com.drabenex.preguntados.toggles.infrastructure.service.AnalyticsTrackers
import com.drabenex.preguntados.toggles.infrastructure.service.ErrorAnalyticsTracker

@SuppressLint("StaticFieldLeak")
object TogglesModule {

    private var cachedRepository: CachedTogglesRepository? = null

    private var uncachedRepository: ApiAnonymousTogglesRepository? = null

    private var userService: TogglesService? = null

    private var anonymousTogglesRepository: AnonymousTogglesRepository? = null

    private var anonymousService: AnonymousTogglesService? = null

    /**
     * Set only by init; reading it earlier, through togglesService or currentUserId, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userAccountService: UserAccountService

    /**
     * Assigned in init from applicationContext, so the singleton keeps the application's context
     * rather than whichever context the caller passed.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var context: Context

    /**
     * Handed to the cached user repository as its volatile toggle list; it holds one toggle
     * created with isEnabled false.
     */
    private val volatileToggles = listOf(
        Toggle("is_eter_agent_v2_enabled", false)
    )

    /**
     * Built once and shared by togglesService, findTogglesAction and trackTogglesAction, so both
     * trackers are created on first use.
     */
    private val analyticsTracker by lazy { createAnalyticsTrackers() }

    /**
     * Passed as the timeout argument to every Retrofit client built by createTogglesClient.
     */
    private val clientTimeOut = 5L

    /**
     * Created once on first read and bound to whatever togglesService returned at that moment.
     */
    @JvmStatic
    val trackTogglesAction by lazy { createTrackTogglesAction() }

    /**
     * Java callers reach the module as TogglesModule.Companion.
     */
    @JvmField
    val Companion = this

    /**
     * Returns a new action on every read, unlike trackTogglesAction, though each one shares the
     * same service and tracker.
     */
    @JvmStatic
    val findTogglesAction: FindTogglesAction
        get() = FindTogglesAction(togglesService, analyticsTracker)

    val togglesService: TogglesService
        /**
         * Gives Java the getter name togglesService(), so it does not clash with the explicit
         * getTogglesService function below.
         */
        @JvmName("togglesService")
        get() {
            // Built on the first read and reused until clean sets userService back to null.
            if (userService == null) {
                userService = TogglesService(getCachedRepository(), userAccountService, analyticsTracker)
            }
            return userService!!
        }

    @JvmStatic
    fun getTogglesService(): TogglesService = togglesService

    @JvmStatic
    val anonymousTogglesService: AnonymousTogglesService
        get() {
            // Same lazy pattern as togglesService, built over the cached anonymous repository.
            if (anonymousService == null) {
                anonymousService = AnonymousTogglesService(getAnonymousTogglesRepository())
            }
            return anonymousService!!
        }

    private fun getAnonymousTogglesRepository(): AnonymousTogglesRepository {
        if (anonymousTogglesRepository == null) {
            anonymousTogglesRepository = CachedAnonymousTogglesRepository(getUncachedRepository())
        }
        return anonymousTogglesRepository!!
    }

    /**
     * After this call, the next read of togglesService or the anonymous repository rebuilds its
     * layers, including new Retrofit clients.
     */
    @JvmStatic
    fun clean() {
        uncachedRepository = null
        cachedRepository = null
        userService = null
        anonymousTogglesRepository = null
    }

    @JvmStatic
    fun init(
        context: Context,
        userIdProvider: () -> Long,
        isUserLogged: () -> Boolean
    ) {
        this.context = context.applicationContext
        // The lambdas run on every call, so the user id and login state are read fresh each time
        // instead of being captured here.
        this.userAccountService = object : UserAccountService {
            override fun findUserId(): Long {
                return userIdProvider()
            }

            override fun isUserLogged(): Boolean {
                return isUserLogged.invoke()
            }
        }
    }

    private fun createSharedPrefsRepository(): SharedPrefsTogglesRepository {
        return SharedPrefsTogglesRepository(getContext())
    }

    fun getContext(): Context {
        return context
    }

    /**
     * The first call builds all three layers. The remote layer gets a lambda, so the user id is
     * looked up when that layer calls it, not at construction.
     */
    private fun getCachedRepository(): CachedTogglesRepository {
        if (cachedRepository == null) {
            val memory = InMemoryTogglesRepository()
            val disk = createSharedPrefsRepository()
            val remote = ApiUserTogglesRepository(createTogglesClient()) { currentUserId() }
            cachedRepository = CachedTogglesRepository(memory, disk, remote, volatileToggles)
        }

        return cachedRepository!!
    }

    private fun currentUserId(): Long = userAccountService.findUserId()

    /**
     * Keeps one anonymous API repository, separate from the user path's client, until clean resets
     * it.
     */
    private fun getUncachedRepository(): ApiAnonymousTogglesRepository {
        if (uncachedRepository == null) {
            uncachedRepository = ApiAnonymousTogglesRepository(createTogglesClient())
        }
        return uncachedRepository!!
    }

    /**
     * Combines the Amplitude tracker and the error tracker into one AnalyticsTrackers.
     */
    private fun createAnalyticsTrackers(): AnalyticsTrackers {
        return AnalyticsTrackers(
            listOf(
                createAmplitudeTracker(),
                createErrorTracker()
            )
        )
    }

    /**
     * Each call creates a new client, so the user and anonymous repositories never share one.
     */
    private fun createTogglesClient(): RetrofitTogglesClient {
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
            .createClientWithTimeOut(context, RetrofitTogglesClient::class.java, clientTimeOut)
    }

    private fun createTrackTogglesAction(): TrackTogglesAction =
        TrackTogglesAction(togglesService, analyticsTracker)

    /**
     * Reads context, so analyticsTracker must not be touched before init.
     */
    private fun createAmplitudeTracker(): AmplitudeAnalyticsTracker {
        return AmplitudeAnalyticsTracker(
            AnalyticsFactory.createTrackEventAction(),
            AnalyticsFactory.createTrackAttributeAction(context),
            createWhiteListEvent()
        )
    }

    private fun createErrorTracker(): ErrorAnalyticsTracker {
        return ErrorAnalyticsTracker()
    }

    private fun createWhiteListEvent(): WhiteListEvent {
        return AnalyticsFactory.createWhiteListEventAction()
    }
}
