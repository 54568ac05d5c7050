/*
 * Holds one onboarding status: get may return null, put writes it and clear removes it.
 */
package com.drabenex.preguntados.onboarding.domain.repository

import com.drabenex.preguntados.onboarding.domain.model.OnboardingStatus

interface OnboardingStatusRepository {
    fun get(): OnboardingStatus?
    fun put(onboardingStatus: OnboardingStatus)
    fun clear()
}
