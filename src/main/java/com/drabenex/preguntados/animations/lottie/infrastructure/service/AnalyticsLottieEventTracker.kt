/*
 * Turns each download report into an analytics event with a fixed name and three attributes.
 */
package com.drabenex.preguntados.animations.lottie.infrastructure.service

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.animations.lottie.core.service.LottieEventTracker
import kotlin.collections.mapOf

class AnalyticsLottieEventTracker(private val trackEvent: TrackEvent) :
    LottieEventTracker {

    override fun trackDownload(url: String, status: String) {
        // For example, trackDownload(u, "failed") sends the attributes type=json, url=u and
        // status=failed.
        trackEvent(
            eventName,
            mapOf(
                typeJsonAttribute,
                urlKey to url,
                statusKey to status
            )
        )
    }

    private companion object {
        const val eventName = "tec_dyn_preload_from_remote"
        const val urlKey = "url"
        const val statusKey = "status"
        /**
         * A Pair, so it cannot be const like the strings above.
         */
        val typeJsonAttribute = "type" to "json"
    }
}
