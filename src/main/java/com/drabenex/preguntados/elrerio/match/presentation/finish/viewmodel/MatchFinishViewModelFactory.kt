/*
 * Builds the finish-screen view model for a ViewModelProvider, passing on the four dependencies it
 * holds.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.elrerio.match.core.action.GetPlayers
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus
import com.drabenex.preguntados.elrerio.match.core.ranking.RankingEventBus

class MatchFinishViewModelFactory(
    private val getPlayers: GetPlayers,
    private val eventBus: MatchEventBus,
    private val rankingEventBus: RankingEventBus,
    private val matchRewardMapper: MatchRewardMapper
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Returns a new MatchFinishViewModel whatever modelClass asks for, so each call builds a fresh
     * instance; the cast to T is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MatchFinishViewModel(getPlayers, eventBus, rankingEventBus, matchRewardMapper) as T
}
