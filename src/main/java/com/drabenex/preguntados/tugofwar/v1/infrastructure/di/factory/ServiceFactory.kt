/*
 * Supplies the tug-of-war feature's services from one process-wide object. Some services are built
 * once on first use and shared through lazy properties. The create and factory functions build new
 * objects on every call. The shared pieces depend on each other: reading clock first builds
 * clockService. The game-change and navigation event buses handed out here are the same instances
 * for every caller.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.clock.ClockModule
import com.drabenex.clock.core.service.ClockService
import com.drabenex.preguntados.tugofwar.v1.TugOfWarModule
import com.drabenex.preguntados.tugofwar.v1.core.service.team.GameTeamsService
import com.drabenex.preguntados.tugofwar.v1.infrastructure.clock.SynchronizedClock
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.events.RxGameChangeEvents
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.game.GameService
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.game.GameSharedPreferences
import com.drabenex.preguntados.tugofwar.v1.presentation.lobby.service.ShowPlayButtonAnimationService
import com.drabenex.preguntados.tugofwar.v1.presentation.navigation.event.RxNavigationEvents
import com.drabenex.preguntados.tugofwar.v1.presentation.room.StopWatch

object ServiceFactory {
    val gameChangeEvents: RxGameChangeEvents by lazy { createGameChangeEvents() }
    val navigationEvents: RxNavigationEvents by lazy { createNavigationEvents() }
    val clockService: ClockService by lazy { createClockService() }
    /**
     * Wraps the shared clockService rather than a new one, so the synchronized clock and any
     * direct clockService user see the same underlying service.
     */
    val clock: SynchronizedClock by lazy { createSynchronizedClock() }
    /**
     * Built eagerly when the object is first touched, unlike the lazy properties above, and shared
     * by every caller.
     */
    val stopWatch: StopWatch = StopWatch()

    /**
     * Each create function returns a fresh instance, so calling this directly yields a second
     * ClockService unrelated to the shared clockService property; callers wanting the shared one
     * must read the property.
     */
    fun createClockService(): ClockService = ClockModule.createClockService()

    fun createSynchronizedClock(): SynchronizedClock = SynchronizedClock(clockService)

    fun createGameChangeEvents(): RxGameChangeEvents = RxGameChangeEvents()

    fun createNavigationEvents(): RxNavigationEvents = RxNavigationEvents()

    /**
     * Chains three new objects per call: the private preferences file, a GameSharedPreferences
     * wrapper around it, then the GameService.
     */
    fun createGameService(context: Context): GameService =
        GameService(createGameSharedPreferences(context))

    fun createGameSharedPreferences(context: Context): GameSharedPreferences =
        GameSharedPreferences(createSharedPreferences(context))

    fun gameTeamsService(): GameTeamsService =
        GameTeamsService(RepositoryFactory.gameRepository, TugOfWarModule.sessionConfiguration)

    fun createSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("tow_shared_preferences", Context.MODE_PRIVATE)

    fun showPlayButtonAnimationService(context: Context): ShowPlayButtonAnimationService =
        ShowPlayButtonAnimationService(RepositoryFactory.getShownPlayAnimationRepository(context))
}
