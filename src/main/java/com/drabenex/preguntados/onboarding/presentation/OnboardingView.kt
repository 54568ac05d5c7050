package com.drabenex.preguntados.onboarding.presentation

import com.drabenex.preguntados.onboarding.core.model.Progress

/**
 * The view that shows the onboarding challenge's progress (OnboardingPillPresenter sets it).
 */
interface OnboardingView {
    var progress: Progress
}
