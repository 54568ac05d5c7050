package com.drabenex.preguntados.onboarding.domain.service

interface OnboardingTrackingService {

    fun trackDashboardShown(referral: DashboardReferral, pendingCollect: Int)

    fun trackError(source: String)

    fun trackUserFinishedOnboarding()

    /**
     * Where the onboarding dashboard was opened from, under the name the analytics receive.
     */
    enum class DashboardReferral(val trackableName: String)
}
