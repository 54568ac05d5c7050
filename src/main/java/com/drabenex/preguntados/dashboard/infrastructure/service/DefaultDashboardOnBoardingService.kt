/*
 * Reports onboarding as completed exactly when the new-user validation says the user is in no
 * onboarding.
 */
package com.drabenex.preguntados.dashboard.infrastructure.service

import com.drabenex.preguntados.dashboard.core.service.DashboardOnBoardingService

class DefaultDashboardOnBoardingService(private val onBoardingModule: OnBoardingNewUserValidation) :
        DashboardOnBoardingService {

    override suspend fun isOnBoardingCompleted(): Boolean {
        return !onBoardingModule.getIsOnBoarding()
    }
}
