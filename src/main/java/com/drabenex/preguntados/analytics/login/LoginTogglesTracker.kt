package com.drabenex.preguntados.analytics.login

/**
 * Reports a failed toggles update during login (LoginViewModel).
 */
interface LoginTogglesTracker {
    fun trackError()
}
