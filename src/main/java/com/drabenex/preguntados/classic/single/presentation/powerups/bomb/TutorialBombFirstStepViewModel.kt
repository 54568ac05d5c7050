/*
 * Drives the first bomb tutorial step. Creating it reports the tutorial begin event. Each continue
 * click emits the navigation event and reports progress as step "1" under the same tracking name.
 */
package com.drabenex.preguntados.classic.single.presentation.powerups.bomb

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.classic.single.domain.service.TutorialTrackingService

internal class TutorialBombFirstStepViewModel(private val tutorialTrackingService: TutorialTrackingService) :
    ViewModel() {

    private val _navigateToSecondStep = SingleLiveEvent<Unit>()
    val navigateToSecondStep: LiveData<Unit> = _navigateToSecondStep

    /**
     * Runs once per view model instance, so it does not run again while the instance outlives a
     * recreated dialog.
     */
    init {
        tutorialTrackingService.tutorialBeginEvent(USE_BOMB_IN_CLASSIC)
    }

    fun continueButtonClicked() {
        _navigateToSecondStep.value = Unit
        tutorialTrackingService.tutorialProgressEvent(
            mapOf(
                "name" to USE_BOMB_IN_CLASSIC,
                "step" to "1"
            )
        )
    }

    private companion object {
        @Deprecated("Tracking name of the bomb tutorial")
        const val USE_BOMB_IN_CLASSIC = "use_bomb_in_classic"
    }

}
