/*
 * Adds one to the bomb tutorial's stored wrong-answer count by reading it and then saving it back,
 * so 2 becomes 3; getUserId is called once for each step.
 */
package com.drabenex.preguntados.classic.single.domain.action.powerups

class MarkBombTutorialWrongAnswer(
    private val bombTutorialWrongAnswerRepository: PowerUpTutorialWrongAnswerRepository,
    private val getUserId: () -> String
) {

    operator fun invoke() {
        val wrongAnswerAmount = bombTutorialWrongAnswerRepository.retrieveWrongAnswerAmount(getUserId())
        bombTutorialWrongAnswerRepository.saveWrongAnswerAmount(wrongAnswerAmount + 1, getUserId())
    }
}
