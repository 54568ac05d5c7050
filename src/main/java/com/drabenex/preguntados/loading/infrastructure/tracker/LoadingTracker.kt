package com.drabenex.preguntados.loading.infrastructure.tracker

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent
import com.drabenex.preguntados.analytics.core.domain.TrackEventAction
import org.joda.time.Duration
import org.joda.time.Instant

class LoadingTracker(
    private val trackEvent: TrackEvent,
    whiteListEvent: WhiteListEvent
) {
    init {
        // Registers every event name this class may send before any tracking call can happen.
        whiteListEvent(SHOW_EVENT_NAME, FINISHED_EVENT_NAME, LOADING_ERROR_EVENT_NAME, EXECUTE_DEEPLINK)
    }

    private fun sourceName(source: LoadingSource): String {
        // Exhaustive over the enum, so a new LoadingSource will not compile until it gets a name
        // here.
        return when (source) {
            LoadingSource.TOGGLES -> "toggles"
            LoadingSource.FEATURES -> "features"
            LoadingSource.SETTINGS -> "settings"
        }
    }

    fun trackError(source: LoadingSource) {
        trackEvent(LOADING_ERROR_EVENT_NAME, mapOf(SOURCE to sourceName(source)))
    }

    fun trackFinished(startTime: Instant) {
        val finishTime = Instant.now()
        // Elapsed time in milliseconds, sent as a string; a start 1500 ms ago gives "1500", and a
        // future start gives a negative value.
        val duration = Duration(startTime, finishTime)

        trackEvent(FINISHED_EVENT_NAME, mapOf(TIME_ATTRIBUTE_NAME to duration.millis.toString()))
    }

    fun trackShow() {
        trackEvent(SHOW_EVENT_NAME)
    }

    enum class LoadingSource { TOGGLES, FEATURES, SETTINGS }

    companion object {
        private const val TIME_ATTRIBUTE_NAME = "time"
        private const val SOURCE = "source"

        private const val SHOW_EVENT_NAME = "tec_show_loading"
        private const val EXECUTE_DEEPLINK = "tec_execute_deferred_link"
        private const val FINISHED_EVENT_NAME = "tec_loading_finish"
        private const val LOADING_ERROR_EVENT_NAME = "tec_show_loading_error"
    }
}
