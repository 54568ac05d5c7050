/*
 * Holds module-wide state: a language supplier set by init, plus the active game count and the
 * context given by dashboard callbacks. onDashboardCreate starts the event-bus receivers, and
 * destroyEventBusSubscription clears them.
 */
package com.drabenex.flashmatch

import android.content.Context
import com.drabenex.flashmatch.infrastructure.di.DependencyProvider

object FlashMatchModule {

    /**
     * Reading this lateinit value before init has run throws UninitializedPropertyAccessException.
     */
    internal lateinit var classicLanguageSetting: () -> String
    internal var activeGamesAmount: Int = 0

    @JvmStatic
    fun init(classicLanguageSetting: () -> String) {
        this.classicLanguageSetting = classicLanguageSetting
    }

    fun destroyEventBusSubscription() {
        DependencyProvider.gameEventBusReceiver.clearSubscription()
        DependencyProvider.closeEventBusReceiver.clear()
    }

    fun onDashboardCreate(context: Context, activeGamesAmount: Int) {
        this.activeGamesAmount = activeGamesAmount
        DependencyProvider.applicationContext = context
        DependencyProvider.gameEventBusReceiver()
        DependencyProvider.closeEventBusReceiver()
    }

    suspend fun onDashboardStart(context: Context, activeGamesAmount: Int) {
        this.activeGamesAmount = activeGamesAmount
        DependencyProvider.applicationContext = context
        // Sends the opponent from the fetched configuration to the opponent notifier.
        DependencyProvider.opponentEventBusNotifier.invoke(
            DependencyProvider.findConfiguration().opponent
        )
    }
}
