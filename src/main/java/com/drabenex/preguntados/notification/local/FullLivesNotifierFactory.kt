/*
 * Builds a LocalFullLivesNotifier from its collaborators and also keeps one lazily built shared
 * instance. provideFullLivesNotifier returns that shared instance. The create and build functions
 * construct a new notifier with new scheduler and service objects on every call.
 */
package com.drabenex.preguntados.notification.local

import android.content.Context
import com.drabenex.preguntados.core.infrastructure.LivesServiceFactory
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider
import com.drabenex.gamescommon.datasource.DtoPersistenceManager
import com.drabenex.preguntados.factory.AndroidComponentsFactory

object FullLivesNotifierFactory {

    /**
     * Created on first access through Kotlin's lazy, which synchronizes initialization by default,
     * so concurrent first callers get the same notifier.
     */
    private val fullLivesNotifier: FullLivesNotifier by lazy {
        createLocalFullLivesNotifier()
    }


    /**
     * Takes its Context from AndroidComponentsFactory and is not cached, unlike
     * provideFullLivesNotifier.
     */
    fun createLocalFullLivesNotifier(): LocalFullLivesNotifier {
        val context = AndroidComponentsFactory.provideContext()
        return buildLocalFullLivesNotifier(context)
    }

    @JvmStatic
    fun provideFullLivesNotifier(): FullLivesNotifier = fullLivesNotifier

    /**
     * The Context is used only by the NotificationScheduler; every other dependency comes from its
     * own factory, singleton or direct construction.
     */
    fun buildLocalFullLivesNotifier(context: Context): LocalFullLivesNotifier {
        val notificationScheduler = NotificationScheduler(context)
        val preguntadosEconomyService = PreguntadosEconomyServiceFactory.create()
        val livesEconomyDecreaseService = LocalLivesEconomyDecreaseService()
        val livesService = LivesServiceFactory.create()
        val getLives = LivesInstanceProvider.provideGetLivesAction()
        val dtoPersistenceManager = DtoPersistenceManager.getInstance()
        val calendarService = LocalCalendarService()

        return LocalFullLivesNotifier(
                notificationScheduler,
                preguntadosEconomyService,
                livesEconomyDecreaseService,
                livesService,
                getLives,
                dtoPersistenceManager,
                calendarService)
    }

}
