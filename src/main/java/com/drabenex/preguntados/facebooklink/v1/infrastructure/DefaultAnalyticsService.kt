/*
 * Reports social-link analytics as custom user events through UserInfoAnalytics, using the context
 * given at construction. A successful link is sent with its network and placement as attributes,
 * and a popup display is sent with no attributes. The event keys live in the companion so other
 * code can reference them.
 */
package com.drabenex.preguntados.facebooklink.v1.infrastructure

import android.content.Context
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey
import com.drabenex.preguntados.facebooklink.v1.service.AnalyticsService
import com.drabenex.useranalytics.UserInfoAnalytics
import com.drabenex.useranalytics.UserInfoAttributes

private const val ATTRIBUTE_NETWORK = "networks"
private const val ATTRIBUTE_PLACEMENT = "placement"

class DefaultAnalyticsService(private val context: Context) : AnalyticsService {

    override fun trackLinkSuccess(placement: String, network: String) {
        val attributes = UserInfoAttributes()

        attributes.add(ATTRIBUTE_NETWORK, network)
        attributes.add(ATTRIBUTE_PLACEMENT, placement)

        UserInfoAnalytics.trackCustomEvent(
            context,
            EVENT_LINK_SUCCESSFUL,
            attributes
        )
    }

    /**
     * This is not declared on AnalyticsService, so callers can reach it only through this concrete
     * type.
     */
    override fun trackShowPopup() {
        UserInfoAnalytics.trackCustomEvent(context, EVENT_SHOW_POPUP)
    }

    companion object {
        /**
         * getSampledEvents also lists this key, so renaming or removing it changes that list.
         */
        val EVENT_LINK_SUCCESSFUL = PreguntadosUserInfoKey("Conversion - Social Link")

        val EVENT_SHOW_POPUP = PreguntadosUserInfoKey("Social Link - Show Popup")
    }
}
