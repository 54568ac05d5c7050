/*
 * Builds a HeaderViewModel for ViewModelProvider, taking each dependency from the module's static
 * factories and the session configuration, and shares one analytics tracker with the error action.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.game.header

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.tugofwar.v1.TugOfWarModule
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.ActionFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.AnalyticsFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.ErrorFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.ServiceFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.tracking.AnalyticsTracker

class HeaderViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val tracker: AnalyticsTracker = AnalyticsFactory.analytics()
        return HeaderViewModel(
            getPlayerTeam = ActionFactory.getPlayerTeam(),
            getOpponentTeam = ActionFactory.getOpponentTeam(),
            observePointsEvents = ActionFactory.observePointsEvents(),
            playerInfoService = TugOfWarModule.sessionConfiguration,
            clock = ServiceFactory.clock,
            gameFinishTimeAction = ActionFactory.getGameFinishTime(),
            newError = ErrorFactory.newError(tracker)
        ) as T
    }
}
