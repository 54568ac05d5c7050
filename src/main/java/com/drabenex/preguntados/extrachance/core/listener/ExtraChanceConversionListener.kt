/*
 * Records the installation date when an install attribution callback arrives, and does so only on
 * first launch.
 */
package com.drabenex.preguntados.extrachance.core.listener

import com.drabenex.preguntados.analytics.appsflyer.AnalyticsInstallationDataTracker
import com.drabenex.preguntados.extrachance.core.domain.action.SaveInstallationDate

class ExtraChanceConversionListener(private val saveInstallationDate: SaveInstallationDate) :
    AnalyticsInstallationDataTracker {

    override fun trackMediaSource(
        mediaSource: String,
        isFirstLaunch: Boolean,
        conversionData: Map<String, Any>
    ) {
        // The media source and conversion data are ignored; only the first-launch flag matters
        // here.
        if (isFirstLaunch) saveInstallationDate()
    }
}
