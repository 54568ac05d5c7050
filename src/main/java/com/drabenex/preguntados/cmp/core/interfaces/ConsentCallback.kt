/*
 * Receives the outcome of a consent prompt from AskUserConsent.
 */
package com.drabenex.preguntados.cmp.core.interfaces

interface ConsentCallback {
    fun onSuccess(consented: Boolean)
    fun onError(errorCode: Int, errorMessage: String)
}
