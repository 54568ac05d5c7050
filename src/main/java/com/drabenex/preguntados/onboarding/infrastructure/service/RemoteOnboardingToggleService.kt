/*
 * Answers onboarding toggle checks by looking the name up in TogglesService, passing false to
 * find, and returning the isEnabled flag.
 */
package com.drabenex.preguntados.onboarding.infrastructure.service

import com.drabenex.preguntados.onboarding.domain.service.OnboardingToggleService
import com.drabenex.preguntados.toggles.domain.service.TogglesService

class RemoteOnboardingToggleService(
    private val togglesService: TogglesService
) : OnboardingToggleService {
    override fun isEnabled(toggleName: String): Boolean = togglesService.find(toggleName, false).isEnabled
}
