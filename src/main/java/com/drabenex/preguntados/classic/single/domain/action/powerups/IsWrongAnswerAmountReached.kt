/*
 * Reports whether the current user's stored wrong-answer count has reached the configured minimum;
 * an equal count also qualifies, so 3 against a minimum of 3 gives true.
 */
package com.drabenex.preguntados.classic.single.domain.action.powerups

class IsWrongAnswerAmountReached(
    private val rightAnswerTutorialWrongAnswerRepository: PowerUpTutorialWrongAnswerRepository,
    private val minimumWrongAnswers: Int,
    private val getUserId: () -> String
) {
    operator fun invoke() = rightAnswerTutorialWrongAnswerRepository
        .retrieveWrongAnswerAmount(getUserId()) >= minimumWrongAnswers
}
