/*
 * Builds the first-login tracker and actions. Every action and the repository getter share one
 * preferences-backed repository, which the first call creates and this object then keeps for the
 * life of the process.
 */
package com.drabenex.gamescommon.login.firstlogin

import android.content.Context
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory

object FirstLoginFactory {

    /**
     * Null until the first repository request. Later requests return this same instance, whatever
     * Context they pass.
     */
    private var firstLoginRepository: FirstLoginRepository? = null

    /**
     * Each call builds a new tracker, and each new tracker whitelists its event when it is
     * constructed.
     */
    @JvmStatic
    fun createFirstLoginTracker() = FirstLoginTracker(
        AnalyticsFactory.createTrackEventAction(),
        AnalyticsFactory.createWhiteListEventAction()
    )

    @JvmStatic
    fun createFirstLoginRepository(context: Context) = findOrCreateRepository(context)

    @JvmStatic
    fun createIsFirstLoginAction(context: Context): IsFirstLoginAction {
        return IsFirstLoginAction(findOrCreateRepository(context))
    }

    @JvmStatic
    fun createSetFirstLoginCompletedAction(context: Context): SetFirstLoginCompletedAction {
        return SetFirstLoginCompletedAction(
            findOrCreateRepository(
                context
            )
        )
    }

    // Reuses the cached repository, creating it on first use
    private fun findOrCreateRepository(context: Context): FirstLoginRepository {
        return this.firstLoginRepository
            ?: PreferencesFirstLoginRepository(context).also {
                firstLoginRepository = it
            }
    }
}
