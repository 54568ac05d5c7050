/*
 * Contract for a callable that returns the active welcome-back booster, or null.
 */
package com.drabenex.preguntados.onboarding

import com.drabenex.preguntados.onboarding.domain.model.ActiveBooster

interface OnboardingGetWelcomeBackBooster {
    operator fun invoke(): ActiveBooster?
}
