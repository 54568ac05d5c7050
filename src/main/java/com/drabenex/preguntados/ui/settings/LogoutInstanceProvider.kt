/*
 * Builds the Logout action and the SettingsPresenter that uses it. provide gathers Logout's
 * collaborators from their singletons and factories, taking the application context from whatever
 * context it gets; providePresenter calls provide and adds analytics, consent reset, toggles, user
 * details and the pro-version flag. The toggle service is created once, on first access, and
 * shared by every presenter built here.
 */
package com.drabenex.preguntados.ui.settings

import android.app.Activity
import android.content.Context

import com.drabenex.gamescommon.datasource.DtoPersistenceManager
import com.drabenex.gamescommon.login.datasource.LoginDataSource
import com.drabenex.gamescommon.menu.friends.FriendsPanelDataManager
import com.drabenex.preguntados.achievements.ui.AchievementsManagerFactory
import com.drabenex.preguntados.ads.P2UserDetails
import com.drabenex.preguntados.appboy.BrazeTracker
import com.drabenex.preguntados.cmp.CMPModule
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider
import com.drabenex.preguntados.datasource.PreguntadosDataSource
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory
import com.drabenex.preguntados.flavorfeatures.FlavorFeature
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.ui.settings.core.ResetConsent
import com.drabenex.preguntados.ui.settings.infrastructure.P2ToggleService
import com.drabenex.preguntados.utils.preferences.singlemode.SingleModeSharedPreferencesEventsProvider

object LogoutInstanceProvider {

    /**
     * A getter, not a stored value: each read asks PreguntadosDataSourceFactory again.
     */
    private val dataSource: PreguntadosDataSource
        get() = PreguntadosDataSourceFactory.provideDataSource()

    private fun isRestricted(userDetails: P2UserDetails) = userDetails.getIsRestricted()

    /**
     * by lazy builds the P2ToggleService on first access and reuses it afterwards; its default
     * mode synchronizes that first build.
     */
    val togglesService by lazy {
        createTogglesService()
    }

    private fun createTogglesService() = P2ToggleService(TogglesModule.getTogglesService())

    @JvmStatic
    fun provide(context: Context): Logout {
        val persistenceManager = DtoPersistenceManager.getInstance()
        // The disk lives repository is requested twice with the same persistence manager, once for
        // the countdown timer and once as Logout's livesRepository.
        // SingleModeSharedPreferencesEventsProvider.provide() is the only SessionEvents passed, so
        // clearSessionEvents clears just that one.
        return Logout(
                context.applicationContext,
                LivesInstanceProvider.provideLivesCountdownTimer(
                        LivesInstanceProvider.provideDiskLivesRepository(persistenceManager)),
                persistenceManager,
                LoginDataSource.getInstance(),
                BrazeTracker.tracker,
                FriendsPanelDataManager.getInstance(),
                PreguntadosDataSourceFactory.provideDataSource(),
                AchievementsManagerFactory.create(context.applicationContext),
                LivesInstanceProvider.provideDiskLivesRepository(persistenceManager),
                PreguntadosDataSourceFactory.provideFullLivesNotifier(),
                EventBusModule.getEventBus(),
                SingleModeSharedPreferencesEventsProvider.provide()
        )
    }

    @JvmStatic
    fun providePresenter(settingsView: SettingsContract.View, context: Context): SettingsPresenter {
        // Each time P2UserDetails invokes this lambda it goes through the dataSource getter, not a
        // value captured here.
        val p2UserDetails = P2UserDetails { dataSource }
        // The cast requires settingsView to be an Activity; any other View implementation throws
        // ClassCastException here. The restriction check is a lambda, so it runs when CMP calls
        // it, not now.
        val resetUserConsent = CMPModule.createResetUserConsent(settingsView as Activity) {
            isRestricted(p2UserDetails)
        }
        val applicationVersion = FlavorFeature.applicationVersion
        // Each presenter gets a new Logout and SettingsAnalyticsService but the shared
        // togglesService.
        return SettingsPresenter(settingsView,
                provide(context.applicationContext),
                SettingsAnalyticsService(context.applicationContext),
                ResetConsent(resetUserConsent),
                togglesService,
                p2UserDetails,
                applicationVersion.isProVersion())
    }

}
