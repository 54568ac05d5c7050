/*
 * Builds FinishedRankingViewModel for a ViewModelProvider. Each action comes from the v1 Factory
 * or PresentationFactory singletons, and the player id comes from the session configuration. The
 * held context goes to the collect action, the info animation service and the analytics.
 */
package com.drabenex.preguntados.ranking.presentation.finished

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.ranking.SessionConfiguration
import com.drabenex.preguntados.ranking.v1.infrastructure.Factory
import com.drabenex.preguntados.ranking.v1.presentation.PresentationFactory

/** Builds the finished v1 ranking's view model with the v1 ranking's actions. */
class FinishedViewModelFactory(
    private val context: Context,
    private val sessionConfiguration: SessionConfiguration
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * create ignores modelClass and always builds FinishedRankingViewModel, so the unchecked cast
     * matches only when that class is the one requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        FinishedRankingViewModel(
            Factory.INSTANCE.createFindRanking(),
            Factory.INSTANCE.createCollectAction(context, sessionConfiguration),
            PresentationFactory.INSTANCE.createShowInfoPointsButtonAnimation(context),
            Factory.INSTANCE.createAnalytics(context),
            Factory.INSTANCE.errorNotifier,
            sessionConfiguration.playerId
        ) as T
}
