/*
 * Logout analytics hook; SettingsAnalyticsService sends it to UserInfoAnalytics.
 */
package com.drabenex.preguntados.ui.settings

interface AnalyticsService {

    fun trackLogout()

}
