/*
 * Implements OnboardingFinishedListener by forwarding finish and cancelExpiration straight to
 * SetOnboardingFinished.
 */
package com.drabenex.preguntados.onboarding

import com.drabenex.preguntados.onboarding.domain.action.SetOnboardingFinished

class PreguntadosOnboardingFinishedListener(private val setOnboardingFinished: SetOnboardingFinished) :
    OnboardingFinishedListener {

    /**
     * Being suspend, this can call finish and waits for it to return before resuming the caller.
     */
    override suspend fun finish() {
        setOnboardingFinished.finish()
    }

    override fun cancelExpiration() {
        setOnboardingFinished.cancelExpiration()
    }

}
