/*
 * Builds a RoomViewModel wired to the module's session configuration and to actions, error
 * handling and a stopwatch taken from the di factories.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.room

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.tugofwar.v1.TugOfWarModule
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.ActionFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.AnalyticsFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.ErrorFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.ServiceFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.tracking.AnalyticsTracker

class RoomViewModelFactory(
    private val context: Context
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // One tracker per create call is shared by leaveGame, newError and the view model's own
        // analytics.
        val analytics: AnalyticsTracker = AnalyticsFactory.analytics()
        return RoomViewModel(
            sessionConfiguration = TugOfWarModule.sessionConfiguration,
            observeRoomStatusChange = ActionFactory.observeRoomStatusChange(),
            observeServerEvents = ActionFactory.observeServerEvents(),
            leaveGame = ActionFactory.leaveGame(context, analytics),
            newError = ErrorFactory.newError(analytics),
            analytics = analytics,
            stopWatch = ServiceFactory.stopWatch
        ) as T
    }
}
