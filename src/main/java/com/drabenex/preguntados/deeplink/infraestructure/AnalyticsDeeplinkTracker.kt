/*
 * Handles the use of a disabled deep link by logging its full URI under the FLAVOR-CONFIG tag and
 * then sending a tec_feature_access_attempt analytics event.
 */
package com.drabenex.preguntados.deeplink.infraestructure

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.deeplink.adapter.DeeplinkTracker
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.utils.Logger

class AnalyticsDeeplinkTracker(private val trackEvent: TrackEvent) : DeeplinkTracker {
    override fun trackDisabledDeeplinkExecuted(deepLink: DeepLink) {
        Logger.d("FLAVOR-CONFIG","Disabled deeplink ${deepLink.value}")
        trackEvent("tec_feature_access_attempt", mapOf("deeplink" to deepLink.value))
    }
}
