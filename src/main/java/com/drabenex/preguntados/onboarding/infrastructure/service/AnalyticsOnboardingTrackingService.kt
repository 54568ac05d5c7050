/*
 * Sends onboarding analytics through the injected event and custom-attribute trackers: dashboard
 * views with referral and pending-collect count, error sources, and finishing onboarding.
 */
package com.drabenex.preguntados.onboarding.infrastructure.service

import com.drabenex.preguntados.analytics.core.domain.TrackCustomAttribute
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.onboarding.domain.service.OnboardingTrackingService

class AnalyticsOnboardingTrackingService(
    private val trackEvent: TrackEvent,
    private val trackAttribute: TrackCustomAttribute
) : OnboardingTrackingService {

    override fun trackDashboardShown(referral: OnboardingTrackingService.DashboardReferral, pendingCollect: Int) {
        // Event parameters are strings, so a pending count of 3 is sent as "3".
        trackEvent(
            "onb_show_onboarding_dashboard",
            mapOf(
                "referral" to referral.trackableName,
                "pending_collect" to pendingCollect.toString()
            )
        )
    }

    override fun trackError(source: String) {
        trackEvent("onb_error", mapOf("source" to source))
    }

    override fun trackUserFinishedOnboarding() {
        // Finishing is recorded by setting the is_onboarding attribute to the string false rather
        // than by sending an event.
        trackAttribute("is_onboarding", "false")
    }
}
