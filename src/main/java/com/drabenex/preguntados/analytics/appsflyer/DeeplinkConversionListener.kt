/*
 * On first launch only, hands the deep_link_value string from the conversion data to the OneLink
 * service. A missing key, or a value that is not a String, is ignored, and the media source is not
 * used.
 */
package com.drabenex.preguntados.analytics.appsflyer

import com.drabenex.preguntados.dynamiclinks.infrastructure.service.appsflyer.AppsFlyerOneLinkService

class DeeplinkConversionListener(
    private val oneLinkService: AppsFlyerOneLinkService
) : AnalyticsInstallationDataTracker {

    private companion object {
        const val DEEP_LINK_VALUE_CONVERSION_KEY = "deep_link_value"
    }

    override fun trackMediaSource(mediaSource: String, firstLaunch: Boolean, conversionData: Map<String, Any>) {
        if (firstLaunch) {
            (conversionData[DEEP_LINK_VALUE_CONVERSION_KEY] as? String)?.let {
                oneLinkService.onConversionDeeplinkReceived(it)
            }
        }
    }
}
