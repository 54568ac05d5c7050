/*
 * Builds the dashboard's onboarding pill. It ignores the given UiPill and returns a new view,
 * whose image arrives later through uiPill.
 */
package com.drabenex.preguntados.onboarding.presentation

import android.content.Context

import com.drabenex.dashboard.domain.UiPill
import com.drabenex.dashboard.presentation.pills.PillView
import com.drabenex.dashboard.presentation.viewmodel.PillViewFactory

class OnboardingPillFactory : PillViewFactory {
    override fun build(context: Context, pill: UiPill): PillView =
        OnboardingPillView(context)
}
