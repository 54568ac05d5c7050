/*
 * Reads the current onboarding progress through OnboardingModule and copies its current and total
 * counts into the core Progress model that callers receive.
 */
package com.drabenex.preguntados.onboarding.core.action

import android.content.Context
import com.drabenex.preguntados.onboarding.OnboardingModule
import com.drabenex.preguntados.onboarding.core.model.Progress

class GetOnboardingProgress(
    private val context: Context
) {
    suspend operator fun invoke(): Progress {
        val progress = OnboardingModule.findCurrentOnboardingProgress(context)
        return Progress(progress.current, progress.total)
    }
}
