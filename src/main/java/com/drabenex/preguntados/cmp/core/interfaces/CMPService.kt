package com.drabenex.preguntados.cmp.core.interfaces

/**
 * Results arrive through the callbacks rather than a return value.
 */
interface CMPService {
    fun askUserConsent(
        onConsentSuccess: (Boolean, Boolean) -> Unit,//consented, shouldTrack
        onConsentError: (Int, String) -> Unit) //errorCode, errorMessage
    fun resetUserConsent(
        onConsentSuccess: (Boolean, Boolean) -> Unit,//consented, shouldTrack
        onConsentError: (Int, String) -> Unit) //errorCode, errorMessage
}
