/*
 * Builds the ranking view model for these dialogs. It wires in the shared ranking repository,
 * newly created use cases and services, analytics bound to the given context, and the app event
 * bus.
 */
package com.drabenex.preguntados.ranking.v4.presentation.dialog.points

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.ranking.v4.infrastructure.Factory
import com.drabenex.preguntados.ranking.v4.presentation.dialog.RankingLifecycleCallbackViewModel

class RankingPointsViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored, and the same view model type is returned for any request. Asking for
     * another class fails with ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RankingLifecycleCallbackViewModel(
                Factory.rankingRepository,
                Factory.createObserveRankingPointsEvent(),
                Factory.createTopPlayersService(),
                Factory.createAnalytics(context),
                Factory.createApplyBoosters(),
                EventBusModule.getEventBus()
        ) as T
    }
}
