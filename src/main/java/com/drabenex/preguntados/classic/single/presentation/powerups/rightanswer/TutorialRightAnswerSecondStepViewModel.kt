/*
 * When the right-answer power-up is tapped in the tutorial's second step, reports tutorial
 * completion to the tracking service and then emits a navigation event.
 */
package com.drabenex.preguntados.classic.single.presentation.powerups.rightanswer

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.classic.single.domain.service.TutorialTrackingService

class TutorialRightAnswerSecondStepViewModel(
    private val tutorialTrackingService: TutorialTrackingService
) : ViewModel() {

    private val _navigateToQuestion = SingleLiveEvent<Unit>()
    val navigateToQuestion: LiveData<Unit> = _navigateToQuestion

    fun powerUpClicked() {
        tutorialTrackingService.tutorialCompletedEvent(USE_RIGHT_ANSWER_IN_CLASSIC)
        // Setting value goes through LiveData.setValue, so powerUpClicked must be called on the
        // main thread.
        _navigateToQuestion.value = Unit
    }

    private companion object {
        const val USE_RIGHT_ANSWER_IN_CLASSIC = "use_right_answer_in_classic"
    }
}
