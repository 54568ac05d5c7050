/*
 * Reports whether the referred-friend onboarding is on by asking the toggle service about one
 * fixed key.
 */
package com.drabenex.preguntados.onboarding.domain.action

import com.drabenex.preguntados.onboarding.domain.service.OnboardingToggleService

class IsReferredFriendOnboardingEnabled(
    private val toggleService: OnboardingToggleService
) {

    operator fun invoke(): Boolean {
        return toggleService.isEnabled(IS_REFERRED_FRIEND_ONBOARDING_ENABLE)
    }

    private companion object {
        /**
         * The service is queried by this exact string, so editing it makes the check read a
         * different toggle.
         */
        const val IS_REFERRED_FRIEND_ONBOARDING_ENABLE = "is_referred_friend_onboarding_enabled"
    }
}
