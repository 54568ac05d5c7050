/*
 * Declares the one analytics hook for the authentication error dialog.
 */
package com.drabenex.preguntados.session

interface AnalyticsService {
    fun trackAuthenticationErrorDialogShow()
}
