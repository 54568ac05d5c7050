/*
 * Builds FinishedViewModel from ranking actions made by the ranking Factory and from analytics and
 * popup tracking made by the infrastructure Factory. sessionConfiguration is both the
 * PlayerInfoService and an input to the collect action. modelClass is ignored and the result is
 * cast unchecked, so only FinishedViewModel can be requested.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.finished

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.Factory
import com.drabenex.preguntados.survival.v2.infrastructure.Factory as InfrastructureFactory

class FinishedViewModelFactory(
    private val context: Context,
    private val sessionConfiguration: SessionConfiguration
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FinishedViewModel(
            Factory.createFindRanking(),
            sessionConfiguration,
            Factory.createCollectReward(context, sessionConfiguration),
            InfrastructureFactory.createAnalytics(context),
            InfrastructureFactory.createTrackPopupErrorShown(context)
        ) as T
    }
}
