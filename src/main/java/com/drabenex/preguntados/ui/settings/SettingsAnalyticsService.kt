/*
 * Reports a logout to UserInfoAnalytics as the CONVERSION_LOGOUT custom event, using the context
 * it was built with.
 */
package com.drabenex.preguntados.ui.settings

import android.content.Context

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey
import com.drabenex.useranalytics.UserInfoAnalytics

class SettingsAnalyticsService(private val context: Context) : AnalyticsService {

    override fun trackLogout() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.CONVERSION_LOGOUT)
    }

}
