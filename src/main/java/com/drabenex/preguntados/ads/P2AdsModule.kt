/*
 * Sets up the ads library, but waits until the first eligible activity is created. init builds the
 * user and app details, then registers a lifecycle callback. When a created activity is not a
 * splash, login, age confirmation or loading screen, and the user is logged in, the callback runs
 * AdsModule.init with that activity. It then unregisters itself, so later activities do not start
 * ads setup again. The toggles service is supplied lazily and is only resolved at that point.
 */
package com.drabenex.preguntados.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.drabenex.ads.AdsModule
import com.drabenex.ads.core.repository.UserInstallationDataRepository
import com.drabenex.ads.core.repository.UserPropertiesProvider
import com.drabenex.preguntados.BasePreguntadosApplication
import com.drabenex.preguntados.ads.v2.infrastructure.BiTagsCustomSegmentProperties
import com.drabenex.preguntados.age.confirmation.presentation.AgeConfirmationActivity
import com.drabenex.preguntados.age.confirmation.presentation.AgeConfirmationNewActivity
import com.drabenex.preguntados.datasource.PreguntadosDataSource
import com.drabenex.preguntados.flavorfeatures.FlavorFeature
import com.drabenex.preguntados.loading.presentation.LoadingActivity
import com.drabenex.preguntados.login.LoginActivity
import com.drabenex.preguntados.splash.presentation.SplashActivity
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import com.drabenex.tools.staticconfiguration.StaticConfiguration

object P2AdsModule {

    /**
     * Resolves the toggles service only here, and passes the static debug flag and BI custom
     * segment properties to the ads library together with that activity.
     */
    fun initAdsOnActivity(p2UserDetails: P2UserDetails, p2AppDetails: P2AppDetails, togglesService : () -> TogglesService, installationDateRepository: UserInstallationDataRepository,
                          userPropertiesProvider: UserPropertiesProvider, it: Activity) {
        AdsModule.init(
                it,
                StaticConfiguration.isDebug(),
                p2UserDetails,
                p2AppDetails,
                BiTagsCustomSegmentProperties(),
                togglesService.invoke(),
                installationDateRepository,
                userPropertiesProvider
        )
    }

    @JvmStatic
    fun init(
            application: BasePreguntadosApplication,
            preguntadosDataSource: () -> PreguntadosDataSource,
            isUserLogged: () -> Boolean,
            togglesService : () -> TogglesService,
            installationDateRepository: UserInstallationDataRepository,
            userPropertiesProvider: UserPropertiesProvider
    ) {
        // The data source stays a supplier, so P2UserDetails reads it on each property access
        // rather than once at init time.
        val p2UserDetails = P2UserDetails(preguntadosDataSource)
        // App id and version are fixed literals; the pro flag comes from the flavor's application
        // version.
        val p2AppDetails = P2AppDetails(
                "P2",
                "3.364.0",
                FlavorFeature.applicationVersion.isProVersion()
        )

        application.registerActivityLifecycleCallbacks(
                FirstActivityCallbacks(
                        application,
                        onFirstActivityCreated = {
                            initAdsOnActivity(
                                    p2UserDetails,
                                    p2AppDetails,
                                    togglesService,
                                    installationDateRepository,
                                    userPropertiesProvider,
                                    it
                            )
                        },
                        isUserLogged = { isUserLogged.invoke() })
        )
    }

    /**
     * Lifecycle listener that hands the first qualifying created activity to
     * onFirstActivityCreated and then removes itself from the application.
     */
    class FirstActivityCallbacks(
            private val application: Application,
            private val isUserLogged: () -> Boolean,
            private val onFirstActivityCreated: (Activity) -> Unit
    ) : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Each takeIf turns the chain to null for an excluded screen or a logged-out user.
            // Nothing then runs, and the listener stays registered to check the next created
            // activity.
            activity
                    .takeIf { it !is SplashActivity }
                    ?.takeIf { it !is LoginActivity }
                    ?.takeIf { it !is AgeConfirmationActivity }
                    ?.takeIf { it !is AgeConfirmationNewActivity }
                    ?.takeIf { it !is LoadingActivity }
                    ?.takeIf { isUserLogged.invoke() }
                    ?.runOnUiThread { notifyFirstActivity(this@FirstActivityCallbacks, activity)}
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityDestroyed(activity: Activity) {}

        companion object {
            /**
             * Runs the callback first, then unregisters the listener, so no later activity
             * triggers ads initialization again.
             */
            private fun notifyFirstActivity(a : FirstActivityCallbacks, activity: Activity) =
                    a.onFirstActivityCreated(activity)
                            .also { a.application.unregisterActivityLifecycleCallbacks(a)}
        }
    }
}
