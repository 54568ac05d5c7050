/*
 * Creates SummaryViewModel instances for ViewModelProvider, using the four dependencies passed in
 * when the factory is built.
 */
package com.drabenex.preguntados.treasuremine.presentation.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.treasuremine.core.action.GetSummary
import com.drabenex.preguntados.treasuremine.core.service.MilestoneCollectedNotifier
import com.drabenex.preguntados.treasuremine.presentation.countdown.CountdownTimer
import com.drabenex.preguntados.treasuremine.presentation.notification.AvailableFeatureChangedService

class SummaryViewModelFactory internal constructor(
    private val getSummary: GetSummary,
    private val countdownTimer: CountdownTimer,
    private val notificationService: AvailableFeatureChangedService,
    private val milestoneCollectedNotifier: MilestoneCollectedNotifier

) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The unchecked cast returns a SummaryViewModel whatever modelClass is asked for, so this
     * factory only suits that class; each call builds a new instance that shares this factory's
     * dependency objects.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        SummaryViewModel(
            getSummary,
            countdownTimer,
            notificationService,
            milestoneCollectedNotifier
        ) as T
}
