/*
 * Publishes an "onboarding_finished" event on the event bus only when the dashboard onboarding
 * toggle is on. Otherwise the call has no effect.
 */
package com.drabenex.preguntados.onboarding.domain.action

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.onboarding.domain.service.OnboardingToggleService

class NotifyOnboardingFinished(
    private val toggleService: OnboardingToggleService,
    private val eventBus: EventBus
) {

    operator fun invoke() {
        // The toggle is read on every call, so turning it off stops later events. Listeners then
        // get no signal from this action.
        if (isFlutterDashboardOnboardingEnabled()) {
            eventBus.notify(EventBusEvent("onboarding_finished"))
        }
    }

    private fun isFlutterDashboardOnboardingEnabled(): Boolean {
        return toggleService.isEnabled(IS_FLUTTER_DASHBOARD_ONBOARDING_ENABLED)
    }

    private companion object {
        const val IS_FLUTTER_DASHBOARD_ONBOARDING_ENABLED = "is_flutter_dashboard_onboarding_enabled"
    }
}
