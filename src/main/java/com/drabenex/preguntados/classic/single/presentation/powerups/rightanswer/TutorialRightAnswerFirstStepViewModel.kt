/*
 * Drives the first step of the right-answer tutorial. Creating the view model reports the
 * tutorial's start, and the continue click emits a one-shot navigation event and then reports step
 * 1 progress under the same tutorial name.
 */
package com.drabenex.preguntados.classic.single.presentation.powerups.rightanswer

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.classic.single.domain.service.TutorialTrackingService

class TutorialRightAnswerFirstStepViewModel(private val tutorialTrackingService: TutorialTrackingService) : ViewModel() {
    private val _navigateToSecondStep = SingleLiveEvent<Unit>()

    val navigateToSecondStep: LiveData<Unit> = _navigateToSecondStep

    /**
     * This runs once per view model instance, so an instance retained across configuration changes
     * does not report the start again.
     */
    init {
        tutorialTrackingService.tutorialBeginEvent(USE_RIGHT_ANSWER_IN_CLASSIC)
    }

    fun continueButtonClicked() {
        _navigateToSecondStep.value = Unit
        tutorialTrackingService.tutorialProgressEvent(mapOf("name" to USE_RIGHT_ANSWER_IN_CLASSIC, "step" to "1"))
    }

    private companion object {
        @Deprecated("Use full name instead")
        const val USE_RIGHT_ANSWER_IN_CLASSIC = "use_right_answer_in_classic"
    }
}
