/*
 * Clears the signed-in player's state when they log out. LogoutInstanceProvider builds it with its
 * collaborators, and execute runs one fixed sequence: it empties the in-memory friends list and
 * ranking data, disconnects chat with tracker removal as its callback, sends a LOG_OUT event, logs
 * out of the login data source, and then stops timers and notifiers and wipes caches, preferences
 * and module state. The private helpers each group one step of that sequence. Only the application
 * context is kept, so the instance holds no Activity.
 */
package com.drabenex.preguntados.ui.settings

import android.content.Context

import com.drabenex.errortracker.ErrorTracker
import com.drabenex.gamescommon.datasource.DtoPersistenceManager
import com.drabenex.gamescommon.login.datasource.LoginDataSource
import com.drabenex.gamescommon.menu.friends.FriendsPanelDataManager
import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.achievements.ui.AchievementsManager
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.appboy.BrazeTracker
import com.drabenex.preguntados.avatar.AvatarModule
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider
import com.drabenex.preguntados.core.domain.lives.LivesRepository
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.datasource.PreguntadosDataSource
import com.drabenex.preguntados.datasource.notifier.live.LivesNotifierInstanceProvider
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.tools.social.facebook.FacebookObserver
import com.drabenex.preguntados.factory.TutorialManagerFactory
import com.drabenex.preguntados.notification.local.FullLivesNotifier
import com.drabenex.preguntados.pet.PetModule
import com.drabenex.preguntados.ranking.RankingModule
import com.drabenex.preguntados.ranking.infrastructure.RankingPreferencesFactory
import com.drabenex.preguntados.sendbird.infrastructure.SendbirdFactory
import com.drabenex.preguntados.survival.v2.SurvivalModule
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.tugofwar.v1.TugOfWarModule
import com.drabenex.preguntados.ui.livescountdown.LivesSingleCountdown
import com.drabenex.preguntados.ui.newgame.findfriend.repository.InMemoryFriendsRepository
import com.drabenex.preguntados.user.properties.infra.config.UserPropertiesDI
import com.drabenex.useranalytics.UserInfoAnalytics
import com.google.firebase.analytics.FirebaseAnalytics

public class Logout(context: Context,
                     private val livesSingleCountdown: LivesSingleCountdown,
                     private val persistenceManager: DtoPersistenceManager,
                     private val loginDataSource: LoginDataSource,
                     private val brazeTracker: BrazeTracker,
                     private val friendsPanelDataManager: FriendsPanelDataManager,
                     private val dataSource: PreguntadosDataSource,
                     private val achievementsManager: AchievementsManager,
                     private val livesRepository: LivesRepository,
                     private val fullLivesNotifier: FullLivesNotifier,
                     private val eventBus: EventBus,
                     vararg val events: SessionEvents) {

    private val applicationContext = context.applicationContext

    fun execute() {

        // Empties the list NewGameFriendsService reuses, so the next player's new-game lookup
        // loads friends again.
        InMemoryFriendsRepository.INSTANCE.clear()
        cleanRanking()
        // disconnectChat returns a function taking a Context, which is invoked at once;
        // unregisterTrackers is handed over as its callback, so when trackers are unregistered
        // depends on disconnectChat, not on this sequence.
        SendbirdFactory.disconnectChat(applicationContext) {
            unregisterTrackers(applicationContext)
        }.invoke(applicationContext)
        // LOG_OUT is sent before loginDataSource.logout and the removals below start.
        eventBus.notify(EventBusEvent("LOG_OUT"))
        loginDataSource.logout()
        livesSingleCountdown.stopCountdown()
        persistenceManager.removeDto("profile_key")
        friendsPanelDataManager.cleanAll()
        dataSource.deletePersistedExtras()
        achievementsManager.clearAchievements()
        livesRepository.remove()
        fullLivesNotifier.stop()
        clearSessionEvents()
        clearAdDisplayMetrics()
        unregisterLivesNotifiers()
        FacebookObserver.cleanAll()
        unregisterAnalyticsEvents()
        DiskAppConfigRepositoryProvider.provide().invalidateCache()
        InstanceCache.flush()
        closeSurvival(applicationContext)
        TugOfWarModule.close(applicationContext)
        TogglesModule.clean()
        TutorialManagerFactory.getManager().reset(applicationContext)
        PetModule.clean(applicationContext)
        PlacementsModule.clean()
        UserPropertiesDI.cleanUp()
        ErrorTracker.clearUser()
        AvatarModule.currentUserLoggedOut(applicationContext)
    }

    /**
     * Wipes every entry in the private ad_display_metrics preferences file; apply() updates memory
     * at once and writes to disk asynchronously.
     */
    private fun clearAdDisplayMetrics() {
        applicationContext
            .getSharedPreferences("ad_display_metrics", Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }

    private fun unregisterLivesNotifiers() {
        LivesNotifierInstanceProvider.provide(applicationContext).unregisterAll()
    }

    /**
     * Clears each SessionEvents passed as vararg; with none passed this does nothing.
     */
    private fun clearSessionEvents() {
        events.forEach {
            it.clearAll()
        }
    }

    /**
     * Public, unlike the other helpers, and takes its own Context; execute passes
     * applicationContext.
     */
    fun closeSurvival(context: Context) {
        SurvivalModule.close(context)
    }

    private fun cleanRanking() {
        RankingModule.clean(applicationContext)
        RankingPreferencesFactory.cleanPreferences()
    }

    /**
     * Runs as the disconnectChat callback from execute. Passing null to
     * FirebaseAnalytics.setUserId removes the user ID from later events.
     */
    private fun unregisterTrackers(context: Context) {
        brazeTracker.unregisterPushNotifications()
        UserInfoAnalytics.onLogout(context)
        FirebaseAnalytics.getInstance(context).setUserId(null)
        AnalyticsFactory.amplitudeTracker.onLogout(context)
    }

    private fun unregisterAnalyticsEvents() {
        val applicationContext = this.applicationContext
        // createUnregisterEventsAction returns a function, which the trailing () invokes
        // immediately.
        AnalyticsFactory.createUnregisterEventsAction(applicationContext)()
    }
}
