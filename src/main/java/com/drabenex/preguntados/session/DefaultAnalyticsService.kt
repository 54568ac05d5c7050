/*
 * Sends one custom event that carries the installation id. The id is read from the supplier on
 * each call, not when the service is built, so each event gets the current value.
 */
package com.drabenex.preguntados.session

import android.content.Context
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey
import com.drabenex.useranalytics.UserInfoAnalytics
import com.drabenex.useranalytics.UserInfoAttributes

class DefaultAnalyticsService(private val context: Context, private val installationId: () -> String?) :
    AnalyticsService {

    override fun trackAuthenticationErrorDialogShow() {
        UserInfoAttributes()
            .apply {
                // A null id is stored as an empty string, so the attribute is always present.
                add(ATTRIBUTE_INSTALLATION_ID, installationId() ?: "")
            }
            .let { UserInfoAnalytics.trackCustomEvent(context, EVENT_SHOW_EXPIRATION_POPUP, it) }
    }

    companion object {
        val EVENT_SHOW_EXPIRATION_POPUP =
            PreguntadosUserInfoKey("ssn_show_expiration_message")
    }
}
