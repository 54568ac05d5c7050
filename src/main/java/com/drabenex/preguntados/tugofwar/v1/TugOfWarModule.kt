/*
 * Holds the tug-of-war module's global state and entry points. init must run first. It stores the
 * user's session configuration, creates the minishop helper, and registers the module with
 * AttemptsProvider, passing an analytics tracker and an attempts service built on the REST client.
 * Reading sessionConfiguration before init throws, and isInitialized lets callers check first.
 * startIntent opens the navigation activity, onStartIntentExecuted logs the entry, and close wipes
 * the stored game preferences.
 */
package com.drabenex.preguntados.tugofwar.v1

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache
import com.drabenex.preguntados.attempts.AttemptsProvider
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.SessionConfiguration
import com.drabenex.preguntados.tugofwar.v1.infrastructure.connection.TugOfWarConnectionProperties
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.AnalyticsFactory as TugOfWarAnalyticsFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.minishop.MiniShops
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.attempts.ApiAttemptsConnectionService
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.attempts.AttemptsClient
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.game.GameSharedPreferences
import com.drabenex.preguntados.tugofwar.v1.infrastructure.tracking.AttemptsAnalyticsTracker
import com.drabenex.preguntados.tugofwar.v1.presentation.navigation.NavigationActivity

object TugOfWarModule {

    var miniShops: MiniShops? = null

    private var internalSessionConfiguration: SessionConfiguration? =
            null

    const val LADDER_REFERRAL = "ladder"
    const val META_GAME_REFERRAL = "metagame"

    private const val attemptsReferral = "tug_of_war"

    @JvmStatic
    fun init(context: Context) {
        // This must be set before the attempts service below reads sessionConfiguration, whose
        // non-null assertion would otherwise throw.
        this.internalSessionConfiguration = UserSessionConfiguration.create(context)
        this.miniShops = TugOfWarMiniShops()
        AttemptsProvider.initModule(
            context.applicationContext,
            TugOfWarModule.attemptsReferral,
            AttemptsAnalyticsTracker(AnalyticsFactory.createTrackEventAction()),
            ApiAttemptsConnectionService(getAttemptsClient(context), sessionConfiguration),
            "rewarded_general",
            "tug-of-war"
        )
    }

    @JvmStatic
    fun close(context: Context) {
        // Only the stored game preferences are cleaned. The session configuration and minishops
        // stay set, so isInitialized still returns true after close.
        getGameSharedPreferences(context).cleanPreferences()
    }

    @JvmStatic
    fun startIntent(context: Context): Intent =
        Intent(context, NavigationActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    fun onStartIntentExecuted() =
        ModuleAccessTracker(TugOfWarAnalyticsFactory.analytics()).trackEnteringModule()

    fun isInitialized(): Boolean = internalSessionConfiguration != null

    /**
     * Throws NullPointerException if init has not run yet.
     */
    val sessionConfiguration: SessionConfiguration
        get() = internalSessionConfiguration!!

    /**
     * The lambda builds a Retrofit client for AttemptsClient at the tug-of-war REST URL. It is
     * passed to InstanceCache keyed by that class rather than being called here.
     */
    private fun getAttemptsClient(context: Context): AttemptsClient =
        InstanceCache.instance(AttemptsClient::class.java) {
            val restUrl = TugOfWarConnectionProperties.getRestUrl(context)
            PreguntadosRetrofitFactory
                .withDefaultExceptionMapper()
                .createClient(
                    context,
                    AttemptsClient::class.java,
                    restUrl
                )
        }

    fun getGameSharedPreferences(context: Context): GameSharedPreferences =
        GameSharedPreferences(getTowSharedPreferences(context))

    /**
     * Android returns the same preferences for the same name, so every call reaches the one
     * private file tow_shared_preferences.
     */
    fun getTowSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("tow_shared_preferences", Context.MODE_PRIVATE)
}
