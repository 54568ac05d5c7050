/*
 * Contract that reports whether a toggle, looked up by name, is enabled.
 */
package com.drabenex.preguntados.onboarding.domain.service

interface OnboardingToggleService {
    fun isEnabled(toggleName: String): Boolean
}
