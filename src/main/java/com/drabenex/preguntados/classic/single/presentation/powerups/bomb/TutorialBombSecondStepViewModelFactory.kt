package com.drabenex.preguntados.classic.single.presentation.powerups.bomb

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.classic.single.domain.service.PowerUpTutorialTrackingService
import com.drabenex.preguntados.classic.single.infrastructure.repository.powerups.PreferencesBombTutorialFinishedRepository
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.user.UserModule

/**
 * Builds the second step of the bomb tutorial: its tracking, the stored "tutorial finished" state
 * and the id of the user who finishes it.
 */
class TutorialBombSecondStepViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TutorialBombSecondStepViewModel(
            PowerUpTutorialTrackingService(AnalyticsFactory.createTrackEventAction()),
            PreferencesBombTutorialFinishedRepository(AndroidComponentsFactory.provideContext()),
            { UserModule.provideUser().id }
        ) as T
}
