package com.drabenex.preguntados.classic.single.domain.action.powerups

/**
 * Answer the questions:
 * - Is Power Up Tutorial in server enabled?
 * - Is user on Onboarding?
 * - Has power up tutorial been finished?
 * - Has user answered a question incorrectly?
 */
class IsPowerUpTutorialAvailable(
    private val isPowerUpTutorialEnabled: () -> Boolean,
    private val isOnboarding: () -> Boolean,
    private val isPowerUpTutorialFinished: () -> Boolean,
    private val hasAnsweredIncorrectly: () -> Boolean
) {

    /**
     * Shown only while not completed and after hasAnsweredIncorrectly reports true.
     */
    fun isAvailableToShow() = !isCompleted() && hasAnsweredIncorrectly()

    /**
     * Completed if the toggle is off, the user is not onboarding, or it was already finished.
     */
    fun isCompleted(): Boolean {
        return !isPowerUpTutorialEnabled() || !isOnboarding() || isPowerUpTutorialFinished()
    }
}
