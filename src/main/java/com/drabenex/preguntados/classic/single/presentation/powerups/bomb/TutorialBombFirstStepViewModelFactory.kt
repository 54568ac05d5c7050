/*
 * Supplies the first bomb tutorial step's view model for whatever class is asked for, wiring it to
 * a tracking service built on the analytics track-event action.
 */
package com.drabenex.preguntados.classic.single.presentation.powerups.bomb

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.classic.single.domain.service.PowerUpTutorialTrackingService

/**
 * Builds the first step of the bomb tutorial with the power-up tutorial tracking.
 */
internal class TutorialBombFirstStepViewModelFactory : ViewModelProvider.Factory {

    /**
     * T is erased, so the cast is unchecked and the warning is silenced here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TutorialBombFirstStepViewModel(PowerUpTutorialTrackingService(AnalyticsFactory.createTrackEventAction())) as T
}
