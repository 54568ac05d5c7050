/*
 * Reports failed question-image loads as a "gpy_img_load_fail" analytics event. create builds the
 * tracker from the application context through AnalyticsFactory. Each trackImageLoadingFail call
 * sends one event with the image url, question id, placement and a fixed message.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.analytics

import android.content.Context
import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory

class ImageLoadingTracker(private val trackEvent: TrackEvent) {

    companion object {
        private const val LOADING_IMAGE_FAIL = "gpy_img_load_fail"
        private const val ATTRIBUTE_IMAGE_URL = "img_url"
        private const val ATTRIBUTE_QUESTION_ID = "question_id"
        private const val ATTRIBUTE_MESSAGE = "message"
        private const val ATTRIBUTE_PLACEMENT = "placement"
        private const val NOT_FOUND_MESSAGE = "not_found"

        fun create(context: Context): ImageLoadingTracker = ImageLoadingTracker(
            AnalyticsFactory.createTrackEventAction(context.applicationContext)
        )
    }

    fun trackImageLoadingFail(url: String, questionId: Long, placement: String) {

        // The message is always "not_found" whatever caused the failure. The id is sent as text,
        // so 123 becomes "123".
        val params = mapOf(
            ATTRIBUTE_IMAGE_URL to url,
            ATTRIBUTE_QUESTION_ID to questionId.toString(),
            ATTRIBUTE_MESSAGE to NOT_FOUND_MESSAGE,
            ATTRIBUTE_PLACEMENT to placement
        )
        trackEvent(LOADING_IMAGE_FAIL, params)
    }
}
