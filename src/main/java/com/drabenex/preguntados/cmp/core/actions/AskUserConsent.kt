package com.drabenex.preguntados.cmp.core.actions

import com.drabenex.preguntados.cmp.core.interfaces.CMPService
import com.drabenex.preguntados.cmp.core.interfaces.ConsentCallback
import com.drabenex.preguntados.cmp.core.interfaces.Tracker

/**
 * Runs the consent prompt. It records the show intent before the service is asked, then routes the
 * service's success or error callback to the caller's ConsentCallback and to the tracker.
 */
class AskUserConsent(
    private val cmpService: CMPService,
    private val tracker: Tracker
) {

    operator fun invoke(consentCallback: ConsentCallback) {
        tracker.trackShowConsentIntent()
        cmpService.askUserConsent(
            onConsentSuccess = { consented, shouldTrack ->
                notifyConsentSuccess(consentCallback, consented, shouldTrack)
            },
            onConsentError = { errorCode, errorMessage ->
                notifyConsentError(consentCallback, errorCode, errorMessage)
            }
        )
    }

    /**
     * The caller is notified before tracking. The answer is tracked only when the service sets
     * shouldTrack, so with ProCMPService, which passes false, no answer event is recorded.
     */
    private fun notifyConsentSuccess(
        consentCallback: ConsentCallback,
        consented: Boolean,
        shouldTrack: Boolean
    ) {
        consentCallback.onSuccess(consented)
        if (shouldTrack) {
            tracker.trackConsentAnswer(consented)
        }
    }

    /**
     * Unlike success, an error is always tracked after the caller hears of it.
     */
    private fun notifyConsentError(consentCallback: ConsentCallback, errorCode: Int, errorMessage: String) {
        consentCallback.onError(errorCode, errorMessage)
        tracker.trackConsentError(errorCode, errorMessage)
    }
}
