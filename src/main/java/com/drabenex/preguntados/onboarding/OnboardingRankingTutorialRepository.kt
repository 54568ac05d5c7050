package com.drabenex.preguntados.onboarding

/**
 * Marks the ranking tutorial as shown once a new user finishes the onboarding (the app hands it in).
 */
interface OnboardingRankingTutorialRepository {
    fun saveTutorialShown()
}
