/*
 * Gives Java static checks of the onboarding state. On every call, each check asks
 * OnboardingModule for the status repository and runs one check action against it.
 */
package com.drabenex.preguntados.onboarding

import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.onboarding.domain.action.CheckIfIsOnboarding
import com.drabenex.preguntados.onboarding.domain.action.CheckIfIsOnboardingNewUser
import com.drabenex.preguntados.onboarding.domain.action.CheckIfIsOnboardingReturningUser
import com.drabenex.preguntados.onboarding.domain.repository.OnboardingStatusRepository

/**
 * The player's onboarding state as the game modes read it, from the stored onboarding status.
 */
object PreguntadosOnboarding {

    @JvmStatic
    fun isOnboardingNewUser(): Boolean = CheckIfIsOnboardingNewUser(statusRepository())()

    @JvmStatic
    fun isOnboardingReturningUser(): Boolean = CheckIfIsOnboardingReturningUser(statusRepository())()

    @JvmStatic
    fun isInSomeTypeOfOnboarding(): Boolean = CheckIfIsOnboarding(statusRepository())()

    /**
     * Uses the app-wide context from AndroidComponentsFactory, which is why the checks above take
     * no Context argument.
     */
    private fun statusRepository(): OnboardingStatusRepository =
        OnboardingModule.provideOnboardingStatusRepository(AndroidComponentsFactory.provideContext())
}
