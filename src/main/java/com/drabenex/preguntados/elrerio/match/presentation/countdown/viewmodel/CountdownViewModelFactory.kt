/*
 * Builds a CountdownViewModel from the countdown and event bus passed to the factory. Whatever
 * modelClass is requested, the result is cast unchecked to T.
 */
package com.drabenex.preguntados.elrerio.match.presentation.countdown.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.elrerio.common.presentation.countdown.Countdown
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus

internal class CountdownViewModelFactory(
    private val countdown: Countdown,
    private val matchEventBus: MatchEventBus
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CountdownViewModel(countdown, matchEventBus) as T
    }
}
