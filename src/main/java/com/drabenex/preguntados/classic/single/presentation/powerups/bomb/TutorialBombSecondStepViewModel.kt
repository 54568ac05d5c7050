/*
 * Finishes the bomb power-up tutorial when the player taps the power-up. It stores the tutorial as
 * finished for the current user, reports completion to tracking, and then emits a one-shot
 * navigation event that a view observes to move on to the question.
 */
package com.drabenex.preguntados.classic.single.presentation.powerups.bomb

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.classic.single.domain.action.powerups.PowerUpTutorialFinishedRepository
import com.drabenex.preguntados.classic.single.domain.service.TutorialTrackingService

class TutorialBombSecondStepViewModel(
    private val tutorialTrackingService: TutorialTrackingService,
    private val bombTutorialFinishedRepository: PowerUpTutorialFinishedRepository,
    private val getUserId: () -> String
) : ViewModel() {

    private val _navigateToQuestion = SingleLiveEvent<Unit>()
    val navigateToQuestion: LiveData<Unit> = _navigateToQuestion

    fun powerUpClicked() {
        // getUserId is called on each click rather than once at construction, so the id is read at
        // the moment the tutorial finishes.
        bombTutorialFinishedRepository.setFinishedBy(getUserId())
        tutorialTrackingService.tutorialCompletedEvent(USE_BOMB_IN_CLASSIC)
        _navigateToQuestion.value = Unit
    }

    private companion object {
        @Deprecated("Use full name instead")
        const val USE_BOMB_IN_CLASSIC = "use_bomb_in_classic"
    }
}
