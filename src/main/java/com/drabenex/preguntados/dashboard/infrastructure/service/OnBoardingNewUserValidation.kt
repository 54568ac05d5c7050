/*
 * Tells whether the user is in any type of onboarding, using PreguntadosOnboarding's static check.
 */
package com.drabenex.preguntados.dashboard.infrastructure.service

import com.drabenex.preguntados.onboarding.PreguntadosOnboarding

class OnBoardingNewUserValidation(private val preguntadosOnBoarding: PreguntadosOnboarding) {

    fun getIsOnBoarding(): Boolean  {
        return PreguntadosOnboarding.isInSomeTypeOfOnboarding()
    }

}
