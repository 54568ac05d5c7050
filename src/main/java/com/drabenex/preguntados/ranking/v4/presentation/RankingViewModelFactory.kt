/*
 * Builds a RankingViewModel for ViewModelProvider, taking each dependency from the Factory object
 * or EventBusModule with the given Context; some are created per call, others are shared
 * properties.
 */
package com.drabenex.preguntados.ranking.v4.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.ranking.v4.infrastructure.Factory

class RankingViewModelFactory(private val context: Context) :
    ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored and the result is cast to T unchecked, so this factory must only be
     * asked for RankingViewModel; startRanking is filled by createCloseFeedbackAction.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RankingViewModel(
        findRankingStatus = Factory.createFindRankingStatus(context),
        joinAction = Factory.createJoinAction(context),
        refreshRankingService = Factory.refreshRankingService,
        verifyRankingExpired = Factory.createVerifyRankingExpired(),
        analytics = Factory.createAnalytics(context),
        errorNotifier = Factory.errorNotifier,
        headlessCollectAndJoin = Factory.createHeadlessCollectAndJoin(context),
        eventBus = EventBusModule.eventBus,
        startRanking = Factory.createCloseFeedbackAction(context)
    ) as T

}
