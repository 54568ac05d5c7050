package com.drabenex.preguntados.cmp.core.actions

import com.drabenex.preguntados.cmp.core.interfaces.CMPService
import com.drabenex.preguntados.cmp.core.interfaces.Tracker

/**
 * Resets stored consent. Nothing is reported back to a caller: both outcomes go only to the
 * tracker, after the reset intent has been recorded.
 */
class ResetUserConsent(
    private val cmpService: CMPService,
    private val tracker: Tracker
) {

    operator fun invoke() {
        tracker.trackResetConsentIntent()
        cmpService.resetUserConsent(
            onConsentSuccess = ::notifyResetConsentSuccess,
            onConsentError = ::notifyResetConsentError
        )
    }

    /**
     * The answer is tracked only when shouldTrack is true.
     */
    private fun notifyResetConsentSuccess(consented: Boolean, shouldTrack: Boolean) {
        if (shouldTrack) {
            tracker.trackResetConsentAnswer()
        }
    }

    private fun notifyResetConsentError(errorCode: Int, errorMessage: String) {
        tracker.trackResetConsentError(errorCode, errorMessage)
    }
}
