/*
 * Reports a failed question image load as one analytics event that carries the image URL, the
 * question id and the placement given by the caller. The message property is always the fixed
 * "not_found" value, whatever caused the failure.
 */
package com.drabenex.preguntados.analytics.amplitude

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory

class ImageLoadingTracker(private val trackEvent: TrackEvent) {

    companion object {
        private const val ATTRIBUTE_IMAGE_URL = "img_url"
        private const val ATTRIBUTE_QUESTION_ID = "question_id"
        private const val LOADING_IMAGE_FAIL = "gpy_img_load_fail"
        private const val ATTRIBUTE_MESSAGE = "message"
        private const val NOT_FOUND_MESSAGE = "not_found"
        private const val ATTRIBUTE_PLACEMENT = "placement"

        /**
         * Wires the tracker to the TrackEvent action supplied by AnalyticsFactory.
         */
        fun create(): ImageLoadingTracker = ImageLoadingTracker(AnalyticsFactory.createTrackEventAction())
    }

    fun trackImageLoadingFail(url: String, questionId: Long, placement: String) {
        val properties = mapOf(
            ATTRIBUTE_IMAGE_URL to url,
            ATTRIBUTE_QUESTION_ID to questionId.toString(),
            ATTRIBUTE_MESSAGE to NOT_FOUND_MESSAGE,
            ATTRIBUTE_PLACEMENT to placement
        )
        trackEvent(LOADING_IMAGE_FAIL, properties)
    }

}
