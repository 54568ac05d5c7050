/*
 * Builds the presenter for the trivia live dashboard button by gathering its collaborators from
 * shared factories and singletons. Callers use only create, and the private helpers build the
 * feature configuration, the badge storage and the toggle service for the notification scheduler.
 * Each create call builds a new feature configuration, badge repository, clocks and notification
 * scheduler. Dependencies such as the exception logger and the game actions come from providers
 * whose sharing behavior is not visible here.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.presentation

import android.content.Context

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory
import com.drabenex.preguntados.factory.CredentialManagerFactory
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.notification.local.NotificationScheduler
import com.drabenex.preguntados.notification.local.trivialive.TriviaLiveNotificationScheduler
import com.drabenex.preguntados.toggles.infrastructure.FeatureToggleFactory
import com.drabenex.preguntados.trivialive.PreguntadosTriviaLiveToggleService
import com.drabenex.preguntados.trivialive.v3.factory.ActionFactory
import com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.core.action.GetFeatureConfiguration
import com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.infrastructure.badge.PreferencesBadgeRepository
import com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.presentation.badge.BadgeRepository
import com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.presentation.badge.PersistedBadge
import com.drabenex.preguntados.utils.time.clock.ClockFactory

object TriviaLiveButtonPresenterFactory {

    /**
     * A new toggle service is made on each call and is used only by the notification scheduler.
     */
    private fun featureToggleService() =
            PreguntadosTriviaLiveToggleService()

    /**
     * Combines the context-based feature toggle service with the disk app config repository.
     */
    private fun createFeatureConfiguration(context: Context) =
            GetFeatureConfiguration(FeatureToggleFactory.createFeatureToggleService(context),
                    DiskAppConfigRepositoryProvider.provide())

    fun create(
            context: Context,
            view: TriviaLiveButtonContract.View
    ): TriviaLiveButtonContract.Presenter {
        // The user id is read once, when the presenter is created, and ties the country-segmented
        // schedule to that user.
        val findGameSchedule = ActionFactory.INSTANCE.getCountrySegmentationGameSchedule(context, CredentialManagerFactory.provideUserId())
        val getFeatureConfiguration = createFeatureConfiguration(context)
        val exceptionLogger = ExceptionLoggerFactory.provide()
        val gameAnalytics = ActionFactory.INSTANCE.gameAnalytics(context)
        val coinsEconomy = CoinsEconomyFactory.createIncreaseCoins()
        val findGameReward = ActionFactory.INSTANCE.findGameReward()
        val serverClock = ClockFactory.createServerClock()
        val persistedBadge = PersistedBadge(createBadgeRepository(context))
        // This builds a second server clock, separate from serverClock, for the notification
        // scheduler.
        val triviaLiveNotificationScheduler = TriviaLiveNotificationScheduler(ClockFactory.createServerClock(),
                NotificationScheduler(context),
                featureToggleService())

        // Arguments are positional, so their order must match the TriviaLiveButtonPresenter
        // constructor.
        return TriviaLiveButtonPresenter(view,
                findGameSchedule,
                getFeatureConfiguration,
                exceptionLogger,
                gameAnalytics,
                coinsEconomy,
                findGameReward,
                serverClock,
                persistedBadge,
                triviaLiveNotificationScheduler)
    }

    private fun createBadgeRepository(context: Context): BadgeRepository {
        // Badge state lives in a private preferences file. Renaming "trivia-live-badge" would stop
        // reading any badge stored under the old name.
        val trivialiveSharedPreferences = context.getSharedPreferences("trivia-live-badge", Context.MODE_PRIVATE)

        return PreferencesBadgeRepository(trivialiveSharedPreferences)
    }
}
