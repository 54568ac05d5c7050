/*
 * Wires up the ElreRio feature and holds its one piece of shared state, the lateinit provider.
 * start and startIntent only build the activity intent; the activity then calls init from
 * onCreate, which assigns provider and configures the attempts module with the application
 * context. Anything that reads provider, such as isWssElreRioEnabled, must run after that init.
 * The remaining functions build their objects from the Context they are given: a Retrofit attempts
 * client created through InstanceCache, and a last-check service backed by private shared
 * preferences.
 */
package com.drabenex.preguntados.elrerio

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache
import com.drabenex.preguntados.attempts.AttemptsProvider
import com.drabenex.preguntados.elrerio.attempts.infrastructure.ApiAttemptsConnectionService
import com.drabenex.preguntados.elrerio.attempts.infrastructure.AttemptsAnalyticsTracker
import com.drabenex.preguntados.elrerio.attempts.infrastructure.AttemptsClient
import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider
import com.drabenex.preguntados.elrerio.common.infrastructure.clock.LocalClock
import com.drabenex.preguntados.elrerio.connection.infrastructure.config.ElreRioConnectionConfiguration
import com.drabenex.preguntados.elrerio.lobby.core.domain.lastcheck.LastCheck
import com.drabenex.preguntados.elrerio.lobby.infrastructure.lastcheck.LastCheckService
import com.drabenex.preguntados.elrerio.lobby.infrastructure.lastcheck.SharedLastCheckRepository
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

object ElreRioModule {

    private const val SHARED_PREFERENCES_LAST_CHECK_KEY = "com.drabenex.preguntados.lastcheck.repository"

    /**
     * Assigned only by init, on every ElreRioActivity creation; reading it earlier, e.g. via
     * isWssElreRioEnabled, throws UninitializedPropertyAccessException.
     */
    lateinit var provider: ElreRioDependencyProvider
        private set

    /**
     * Passed to AttemptsProvider.initModule as the referral argument, next to two fixed string
     * arguments.
     */
    const val referral: String = "pic_duel"

    /**
     * Lets Java callers use ElreRioModule.start(...) directly, without going through INSTANCE.
     */
    @JvmStatic
    fun start(context: Context, sessionInfoProvider: SessionInfoProvider) {
        // The intent carries FLAG_ACTIVITY_NEW_TASK, so this also works with a non-activity
        // context such as the application context.
        context.startActivity(ElreRioActivity.newIntent(context, sessionInfoProvider))
    }

    fun startIntent(context: Context, sessionInfoProvider: SessionInfoProvider): Intent =
        ElreRioActivity.newIntent(context, sessionInfoProvider)

    /**
     * The lambda reads the REST URL from the connection configuration and creates a Retrofit
     * client that uses the default exception mapper; InstanceCache is keyed by the AttemptsClient
     * class.
     */
    fun getAttemptsClient(context: Context): AttemptsClient =
        InstanceCache.instance(AttemptsClient::class.java) {
            val url = ElreRioConnectionConfiguration.getRestUrl(context)
            PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(context, AttemptsClient::class.java, url)
        }

    fun getLastCheckPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(SHARED_PREFERENCES_LAST_CHECK_KEY, Context.MODE_PRIVATE)

    private fun initAttempts(context: Context, sessionInfoProvider: SessionInfoProvider) {
        val appContext = context.applicationContext

        // Receives the application context, not the caller's, along with a tracker and a
        // connection service that reuse the session provider from init.
        AttemptsProvider.initModule(
            appContext,
            referral,
            AttemptsAnalyticsTracker(AnalyticsFactory.createTrackEventAction()),
            ApiAttemptsConnectionService(getAttemptsClient(context), sessionInfoProvider),
            "rewarded_general",
            "pic-duel"
        )
    }

    /**
     * Each call replaces the previous provider. provider is assigned before initAttempts, so it is
     * already set while the attempts module is being configured.
     */
    internal fun init(context: Context, sessionInfoProvider: SessionInfoProvider) {
        val appContext = context.applicationContext
        provider = ElreRioDependencyProvider(appContext, sessionInfoProvider)
        initAttempts(appContext, sessionInfoProvider)
    }

    fun isWssElreRioEnabled(): Boolean =
        provider.provideTogglesService().isEnabled("is_wss_elrerio_enabled")

    /**
     * Each call builds a new repository and clock over the same preferences file. userId is passed
     * as a function, not a value, so the repository gets a way to obtain the id rather than a
     * fixed number.
     */
    fun provideLastCheckService(context: Context, userId: () -> Long): LastCheck {
        val sharedPref = getLastCheckPreferences(context)
        val lastCheckRepo = SharedLastCheckRepository(sharedPref, userId)
        val localClock = LocalClock()

        return LastCheckService(lastCheckRepo, localClock)
    }
}
