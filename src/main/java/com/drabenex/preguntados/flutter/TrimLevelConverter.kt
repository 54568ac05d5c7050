/*
 * Adapts memory trim levels before they reach Flutter and can report them to analytics. convert
 * first tracks the incoming level, then raises TRIM_MEMORY_MODERATE to TRIM_MEMORY_COMPLETE only
 * for the listed device models. Tracking is gated by a toggle read with findOnlyInCache. The last
 * reported level is kept in instance state, so a repeated level produces no new event.
 */
package com.drabenex.preguntados.flutter

import android.content.ComponentCallbacks2

import com.drabenex.preguntados.analytics.core.actions.TrackEventOutOfSession
import com.drabenex.preguntados.toggles.domain.service.TogglesService

class TrimLevelConverter(
    private val buildModel: String?,
    private val togglesService: TogglesService,
    private val trackOutOfSessionEvent: TrackEventOutOfSession
) {

    private var lastWarningLevelTracked: Int? = null
    private val devicesWithFlutterMemoryCrash = listOf("moto e22i", "SM-A032M", "SM-A032F")
    private val memoryWarningsToggle = "is_memory_warning_tracking_enabled"

    fun isMemoryWarningTrackingEnabled() =
        togglesService.findOnlyInCache(memoryWarningsToggle, false).isEnabled

    /**
     * The raw level is tracked, not the converted one. For example, 60 on "SM-A032M" is reported
     * as 60 and returned as 80, while a null buildModel always returns the level unchanged.
     */
    fun convert(trimLevel: Int): Int {
        trackTrimLevel(trimLevel)
        // Devices known to crash under moderate pressure are told to release everything.
        if (trimLevel == ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            return if (buildModel != null) {
                if (buildModel in devicesWithFlutterMemoryCrash) {
                    ComponentCallbacks2.TRIM_MEMORY_COMPLETE
                } else {
                    trimLevel
                }
            } else {
                trimLevel
            }
        } else {
            return trimLevel
        }
    }

    fun trackTrimLevel(level: Int) {
        // runCatching swallows any failure from the toggle lookup or the event call, so a trim
        // callback never throws from here.
        runCatching {
            if (isMemoryWarningTrackingEnabled()) {
                if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) return@runCatching
                // Levels of 40, 60 or 80 go to the background event, and running levels such as 5,
                // 10 or 15 go to the running event.
                if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND)
                    trackWarningLevel("tec_trim_memory_background", level)
                else
                    trackWarningLevel("tec_trim_memory_running", level)
            }
        }
    }

    fun trackWarningLevel(eventName: String, level: Int) {
        // Only a change from the last tracked level is sent, and one value is shared by both event
        // names: 40, 40, 60 sends two events.
        if (lastWarningLevelTracked == null || lastWarningLevelTracked != level) {
            lastWarningLevelTracked = level
            trackOutOfSessionEvent(
                eventName, mapOf("value" to level.toString())
            )
        }
    }
}
