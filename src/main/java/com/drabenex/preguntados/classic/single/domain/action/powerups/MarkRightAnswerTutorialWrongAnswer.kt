/*
 * Adds one to the right-answer tutorial's stored wrong-answer count for the current user by
 * reading it and then saving it back, so 0 becomes 1; getUserId runs for each step.
 */
package com.drabenex.preguntados.classic.single.domain.action.powerups

class MarkRightAnswerTutorialWrongAnswer(
    private val rightAnswerTutorialWrongAnswerRepository: PowerUpTutorialWrongAnswerRepository,
    private val getUserId: () -> String
) {

    operator fun invoke() {
        val wrongAnswerAmount = rightAnswerTutorialWrongAnswerRepository.retrieveWrongAnswerAmount(getUserId())
        rightAnswerTutorialWrongAnswerRepository.saveWrongAnswerAmount(wrongAnswerAmount + 1, getUserId())
    }
}
