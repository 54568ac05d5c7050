/*
 * Implements every Tracker event with an empty body, so tracking calls from the consent actions
 * record nothing.
 */
package com.drabenex.preguntados.cmp.infrastructure

import com.drabenex.preguntados.cmp.core.interfaces.Tracker

class ProCMPTracker : Tracker {
    override fun trackConsentAnswer(consented: Boolean) {

    }

    override fun trackConsentError(errorCode: Int, errorMessage: String) {

    }

    override fun trackResetConsentAnswer() {

    }

    override fun trackResetConsentError(errorCode: Int, errorMessage: String) {

    }

    override fun trackResetConsentIntent() {

    }

    override fun trackShowConsentIntent() {

    }
}
