/*
 * Reports loading-screen analytics. Show, finish-time and error events go through trackEvent,
 * while the webview version and onboarding state go through trackAttribute and
 * trackCustomAttribute. On construction the event names are passed to whiteListEvent before any
 * tracking call can run. Error events tag the failing LoadingSource with a lowercase string from
 * sourceName, and the detailed overload also adds a message and an optional status code.
 */
package com.drabenex.preguntados.loading.infrastructure.tracker

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.core.actions.TrackAttribute
import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent
import com.drabenex.preguntados.analytics.core.domain.TrackCustomAttribute
import com.drabenex.preguntados.time.Time

class LoadingTracker(
    private val trackEvent: TrackEvent,
    private val trackAttribute: TrackAttribute,
    private val trackCustomAttribute: TrackCustomAttribute,
    whiteListEvent: WhiteListEvent
) {
    /**
     * Runs once per instance, so every event this class sends has already been passed to
     * whiteListEvent.
     */
    init {
        whiteListEvent(SHOW_EVENT_NAME, FINISHED_EVENT_NAME, LOADING_ERROR_EVENT_NAME, EXECUTE_DEEPLINK)
    }

    /**
     * The when is an expression over the enum, so a new LoadingSource value will not compile until
     * it gets a name here.
     */
    private fun sourceName(source: LoadingSource): String {
        return when (source) {
            LoadingSource.TOGGLES -> "toggles"
            LoadingSource.FEATURES -> "features"
            LoadingSource.SETTINGS -> "settings"
            LoadingSource.LOADERS -> "loaders"
            LoadingSource.UNKNOWN -> "unknown"
        }
    }

    /**
     * Sends the error event with only the source attribute; FEATURES gives source "features".
     */
    fun trackError(source: LoadingSource) {
        trackEvent(LOADING_ERROR_EVENT_NAME, mapOf(SOURCE to sourceName(source)))
    }

    /**
     * The status code is sent only when the error carried one (an HTTP error).
     */
    fun trackError(source: LoadingSource, statusCode: Int?, message: String) {
        // Mutable so the status code can be added afterwards; SETTINGS, 404 and "timeout" give
        // source "settings", message "timeout" and status_code "404", while a null code leaves
        // just two keys.
        val attributes = mutableMapOf(SOURCE to sourceName(source), MESSAGE to message)
        statusCode?.let { attributes[STATUS_CODE] = it.toString() }
        trackEvent(LOADING_ERROR_EVENT_NAME, attributes)
    }

    fun trackFinished(startTime: Time) {
        // Elapsed time in milliseconds, sent as a string; a start 1500 ms ago gives "1500", and a
        // future start gives "0".
        val duration = startTime.millisTo(Time.now())

        trackEvent(FINISHED_EVENT_NAME, mapOf(TIME_ATTRIBUTE_NAME to duration.toString()))
    }

    fun trackWebViewVersion(version: String) {
        trackAttribute(WEB_VIEW_VERSION, version)
    }

    /**
     * The Boolean is sent as the string "true" or "false".
     */
    fun trackUserOnboarding(isOnboarding: Boolean) {
        trackCustomAttribute(IS_ONBOARDING, isOnboarding.toString())
    }

    fun trackUserOnboardingStage(stage: String) {
        trackCustomAttribute(ONBOARDING_STAGE, stage)
    }

    fun trackShow() {
        trackEvent(SHOW_EVENT_NAME)
    }

    enum class LoadingSource { TOGGLES, FEATURES, SETTINGS, LOADERS, UNKNOWN }

    companion object {
        private const val TIME_ATTRIBUTE_NAME = "time"
        private const val SOURCE = "source"
        private const val STATUS_CODE = "status_code"
        private const val MESSAGE = "message"
        private const val WEB_VIEW_VERSION = "webview_version"
        private const val IS_ONBOARDING = "is_onboarding"
        private const val ONBOARDING_STAGE = "onboarding_stage"

        private const val SHOW_EVENT_NAME = "tec_show_loading"
        private const val EXECUTE_DEEPLINK = "tec_execute_deferred_link"
        private const val FINISHED_EVENT_NAME = "tec_loading_finish"
        private const val LOADING_ERROR_EVENT_NAME = "tec_show_loading_error"
    }
}
