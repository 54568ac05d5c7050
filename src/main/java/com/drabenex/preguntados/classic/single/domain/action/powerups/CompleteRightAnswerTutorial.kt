/*
 * Marks the right-answer power-up tutorial as finished in the repository, for the user id supplied
 * at call time.
 */
package com.drabenex.preguntados.classic.single.domain.action.powerups

class CompleteRightAnswerTutorial(
    private val rightAnswerTutorialFinishedRepository: PowerUpTutorialFinishedRepository,
    private val getUserId: () -> String
) {

    operator fun invoke() {
        rightAnswerTutorialFinishedRepository.setFinishedBy(getUserId())
    }
}
