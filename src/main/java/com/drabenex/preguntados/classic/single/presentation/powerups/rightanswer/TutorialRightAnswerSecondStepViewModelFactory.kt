package com.drabenex.preguntados.classic.single.presentation.powerups.rightanswer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.classic.single.domain.service.PowerUpTutorialTrackingService

/**
 * Builds the second step of the right answer tutorial with the power-up tutorial tracking.
 */
class TutorialRightAnswerSecondStepViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TutorialRightAnswerSecondStepViewModel(PowerUpTutorialTrackingService(AnalyticsFactory.createTrackEventAction())) as T
}
