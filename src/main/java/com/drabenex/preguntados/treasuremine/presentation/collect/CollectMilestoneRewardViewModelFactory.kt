/*
 * Builds the collect milestone reward view model with its collect reward action.
 */
package com.drabenex.preguntados.treasuremine.presentation.collect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.treasuremine.core.action.CollectReward

class CollectMilestoneRewardViewModelFactory(
    private val collectReward: CollectReward
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass and always returns the same type, cast to whatever T was asked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CollectMilestoneRewardViewModel(collectReward) as T
}
