/*
 * Tracks the loading screen as it is shown, when it finishes with its elapsed time, and when it
 * fails from a given source. Construction whitelists all three event names before any track call
 * is possible. Each track method then sends its event through TrackEvent.
 */
package com.drabenex.preguntados.loading.infrastructure

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent
import org.joda.time.Duration
import org.joda.time.Instant

class LoadingTracker(private val trackEvent: TrackEvent, whiteListEvent: WhiteListEvent) {

    init {
        whiteListEvent.invoke(SHOW_EVENT_NAME, FINISHED_EVENT_NAME, LOADING_ERROR_EVENT_NAME)
    }

    fun trackShow() {
        trackEvent.invoke(SHOW_EVENT_NAME)
    }

    fun trackFinished(startTime: Instant) {
        val finishTime = Instant.now()
        // Elapsed milliseconds from startTime to now. A start 1.5 s earlier gives "1500", and a
        // startTime in the future gives a negative value.
        val durationSpent = Duration(startTime, finishTime).millis
        trackEvent.invoke(FINISHED_EVENT_NAME, mapOf(TIME_ATTRIBUTE_NAME to "$durationSpent"))
    }

    fun trackError(source: LoadingSource) {
        trackEvent.invoke(LOADING_ERROR_EVENT_NAME, mapOf(SOURCE to source.toSourceName()))
    }

    /**
     * The when is exhaustive, so adding a LoadingSource constant will not compile until it gets a
     * name here.
     */
    private fun LoadingSource.toSourceName(): String {
        return when (this) {
            LoadingSource.TOGGLES -> "toggles"
            LoadingSource.FEATURES -> "features"
            LoadingSource.SETTINGS -> "settings"
        }
    }

    enum class LoadingSource {
        TOGGLES, FEATURES, SETTINGS
    }

    private companion object {
        private const val TIME_ATTRIBUTE_NAME: String = "time"
        private const val FINISHED_EVENT_NAME: String = "tec_loading_finish"
        private const val SHOW_EVENT_NAME: String = "tec_show_loading"
        private const val LOADING_ERROR_EVENT_NAME: String = "tec_show_loading_error"
        private const val SOURCE = "source"
    }

}
