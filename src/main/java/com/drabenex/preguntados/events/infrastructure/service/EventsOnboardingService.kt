/*
 * Answers whether the user is still in onboarding by asking OnboardingModule with the held Android
 * context.
 */
package com.drabenex.preguntados.events.infrastructure.service

import android.content.Context
import com.drabenex.preguntados.events.domain.service.OnboardingService
import com.drabenex.preguntados.onboarding.OnboardingModule

class EventsOnboardingService(private val context: Context, private val onboardingModule: OnboardingModule) : OnboardingService {
    override fun isUserInOnboarding(): Boolean = onboardingModule.isUserInOnboarding(context)
}
