/*
 * Supplies FinishGameViewModel to ViewModelProvider by pulling each dependency from module-level
 * factories and singletons. One analytics tracker is built per create call and shared between the
 * view model's analytics and its error action.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.finish

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.tugofwar.v1.TugOfWarModule
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.ActionFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.AnalyticsFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.ErrorFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.ServiceFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.tracking.AnalyticsTracker
import com.drabenex.preguntados.tugofwar.v1.presentation.reward.RewardMapper

internal class FinishGameViewModelFactory :
    ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not inspected: every call returns a FinishGameViewModel, cast to T with no
     * runtime check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val analytics: AnalyticsTracker = AnalyticsFactory.analytics()
        return FinishGameViewModel(
            playerInfoService = TugOfWarModule.sessionConfiguration,
            getFinishResult = ActionFactory.getFinishResult(),
            navigationEvents = ServiceFactory.navigationEvents,
            analytics = analytics,
            newError = ErrorFactory.newError(analytics),
            eventBus = EventBusModule.getEventBus(),
            rewardMapper = RewardMapper()
        ) as T
    }
}
