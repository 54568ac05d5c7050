/*
 * Assembles the placements notification services from feature events, Android context and
 * persisted last-check times, taking the user id from the CredentialsManager singleton.
 * provideNotificationServices is the entry point: it builds the ladder, ElreRio, survival and
 * tug-of-war services in that order, each through its own create method. Every call constructs new
 * instances, and nothing is cached between calls. Several builders need AndroidComponentsFactory
 * to already hold a context.
 */
package com.drabenex.preguntados.placements.service

import android.content.Context
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.placements.di.NotificationService
import com.drabenex.preguntados.attempts.AttemptsProvider
import com.drabenex.preguntados.events.di.Clock
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.features.core.domain.LadderEvents
import com.drabenex.preguntados.features.core.domain.ElreRioEvents
import com.drabenex.preguntados.features.core.domain.SurvivalEvents
import com.drabenex.preguntados.features.core.domain.TugOfWarNotificationCounter
import com.drabenex.preguntados.features.infrastructure.TugOfWarEvents
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.placements.LastCheck
import com.drabenex.preguntados.placements.LastCheckProvider
import com.drabenex.preguntados.placements.ElreRioLastCheckAdapter
import com.drabenex.preguntados.placements.service.notification.LadderNotificationService
import com.drabenex.preguntados.placements.service.notification.ElreRioNotificationService
import com.drabenex.preguntados.placements.service.notification.SurvivalNotificationService
import com.drabenex.preguntados.placements.service.notification.TugOfWarNotificationService
import com.drabenex.preguntados.treasuremine.presentation.notification.TreasureMineNotificationServiceFactory

object PlacementsNotificationServiceFactory {

    /**
     * Called from the last-check lambda, so the id is read from CredentialsManager on every
     * storage access rather than fixed at creation.
     */
    fun getTugOfWarUserId(): Long {
        return CredentialsManager.getInstance().userId
    }

    fun getElreRioUserId(): Long {
        return CredentialsManager.getInstance().userId
    }

    @JvmStatic
    fun provideLadderEvents(): LadderEvents {
        val context = AndroidComponentsFactory.provideContext()
        val treasureMineNotificationService = TreasureMineNotificationServiceFactory.create(context!!)
        return LadderEvents(treasureMineNotificationService)
    }

    @JvmStatic
    fun provideNotificationServices(context: Context): List<NotificationService> {
        return listOf(
            createLadderNotificationService(),
            createElreRioNotificationService(),
            createSurvivalNotificationService(),
            createTugOfWarNotificationService(context)
        )
    }

    /**
     * Stores its last check under "<userId>.tug_of_war.millis" in the shared last-check
     * preferences.
     */
    private fun createTugOfWarLastCheck(context: Context): LastCheck =
        LastCheckProvider.createLastCheckService(
            context = context,
            userId = { getTugOfWarUserId() },
            tag = "tug_of_war"
        )

    private fun createLadderNotificationService(): LadderNotificationService {
        return LadderNotificationService(provideLadderEvents())
    }

    private fun createElreRioEvents(): ElreRioEvents {
        val context = AndroidComponentsFactory.provideContext()
        // The lobby's own LastCheck is adapted to the placements LastCheck interface that
        // ElreRioEvents takes.
        val lastCheck = ElreRioModule.provideLastCheckService(context!!) { getElreRioUserId() }

        return ElreRioEvents(ElreRioLastCheckAdapter(lastCheck))
    }

    private fun createElreRioNotificationService(): ElreRioNotificationService {
        return ElreRioNotificationService(createElreRioEvents())
    }

    private fun createSurvivalEvents(): SurvivalEvents {
        return SurvivalEvents(
            AndroidComponentsFactory.provideContext(),
            Clock()
        )
    }

    private fun createSurvivalNotificationService(): SurvivalNotificationService {
        return SurvivalNotificationService(createSurvivalEvents())
    }

    fun createTugOfWarNotificationCounter(context: Context): TugOfWarNotificationCounter {
        // The same "tug_of_war" tag keys both the attempts reset time and the last-check entry.
        val timeToReset = AttemptsProvider.timeToReset(context, "tug_of_war")
        val tugOfWarEvents = TugOfWarEvents(timeToReset)
        val clock = Clock()
        // The last check is built from the app context, while the reset time uses the caller's
        // context.
        val lastCheck = createTugOfWarLastCheck(AndroidComponentsFactory.provideContext())
        val tugOfWarNotificationCounter =
            TugOfWarNotificationCounter(tugOfWarEvents, clock, lastCheck)

        return tugOfWarNotificationCounter
    }

    private fun createTugOfWarNotificationService(context: Context): TugOfWarNotificationService {
        return TugOfWarNotificationService(createTugOfWarNotificationCounter(context))
    }

}
