/*
 * Stores the media source in MediaSourceRepository on first launch only; later launches and the
 * conversion data are ignored.
 */
package com.drabenex.preguntados.analytics.appsflyer

import com.drabenex.gamescommon.login.mediasource.MediaSourceRepository

class LoginConversionListener(private val mediaSourceRepository: MediaSourceRepository) :
    AnalyticsInstallationDataTracker {

    override fun trackMediaSource(
        mediaSource: String,
        firstLaunch: Boolean,
        conversionData: Map<String, Any>
    ) {
        if (firstLaunch) {
            mediaSourceRepository.put(mediaSource)
        }
    }
}
