/*
 * Receives consent-flow events from AskUserConsent and ResetUserConsent: intents, answers and
 * errors.
 */
package com.drabenex.preguntados.cmp.core.interfaces

interface Tracker {
    fun trackConsentAnswer(consented: Boolean)
    fun trackConsentError(errorCode: Int, errorMessage: String)
    fun trackResetConsentAnswer()
    fun trackResetConsentError(errorCode: Int, errorMessage: String)
    fun trackResetConsentIntent()
    fun trackShowConsentIntent()
}
