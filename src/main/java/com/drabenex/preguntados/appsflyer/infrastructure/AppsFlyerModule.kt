/*
 * Builds the session actions and every object they depend on, by hand. Each provide call creates
 * new instances, so the two actions never share a SessionService, clock or repository. Only
 * AppsFlyerLib and FirebaseAnalytics come from their libraries' shared getInstance accessors. The
 * context is fetched again from AndroidComponentsFactory on every use, so that factory must be
 * ready before any provider that needs a context runs.
 */
package com.drabenex.preguntados.appsflyer.infrastructure

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.drabenex.preguntados.appsflyer.domain.action.NewAppSessionAction
import com.drabenex.preguntados.appsflyer.domain.action.UpdateLastAccessTimeAction
import com.drabenex.preguntados.appsflyer.domain.repository.SessionRepository
import com.drabenex.preguntados.appsflyer.domain.service.AnalyticsTracker
import com.drabenex.preguntados.appsflyer.domain.service.Clock
import com.drabenex.preguntados.appsflyer.domain.service.InstallService
import com.drabenex.preguntados.appsflyer.domain.service.SessionService
import com.drabenex.preguntados.appsflyer.domain.service.UserAccountService
import com.drabenex.preguntados.appsflyer.infrastructure.repository.SharedPreferencesSessionRepository
import com.drabenex.preguntados.appsflyer.infrastructure.service.AndroidInstallService
import com.drabenex.preguntados.appsflyer.infrastructure.service.AppsFlyerAnalyticsTracker
import com.drabenex.preguntados.appsflyer.infrastructure.service.LocalClock
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.user.service.DefaultUserAccount
import com.google.firebase.analytics.FirebaseAnalytics

object AppsFlyerModule {

    /**
     * Has no backing field: each read calls provideContext, so nothing is cached here.
     */
    private val context: Context
        get() = AndroidComponentsFactory.provideContext()

    fun provideNewAppSessionAction(): NewAppSessionAction {
        // In this module only the new-session action receives the analytics tracker, so session
        // events are logged only from that path.
        return NewAppSessionAction(provideSessionService(), provideAnalyticsTracker())
    }

    fun provideUpdateLastAccessTimeAction(): UpdateLastAccessTimeAction {
        return UpdateLastAccessTimeAction(provideSessionService())
    }

    fun provideSessionService(): SessionService {
        return SessionService(provideClock(), provideSessionRepository(), provideUserAccountService(), provideInstallService())
    }

    private fun provideClock(): Clock = LocalClock()

    private fun provideSessionRepository(): SessionRepository {
        // Backed by preferences, so the session state outlives this object even though each call
        // builds a new repository.
        return SharedPreferencesSessionRepository(context)
    }

    private fun provideUserAccountService(): UserAccountService = UserAccountService(DefaultUserAccount)

    private fun provideInstallService(): InstallService = AndroidInstallService(context)

    private fun provideAnalyticsTracker(): AnalyticsTracker {
        return AppsFlyerAnalyticsTracker(context, provideAppsFlyerLib(), provideFirebaseAnalytics())
    }

    private fun provideAppsFlyerLib(): AppsFlyerLib = AppsFlyerLib.getInstance()

    private fun provideFirebaseAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
}
