/*
 * Turns ad space events into analytics events and hands them to a TrackingService. notify looks up
 * the event type in EVENT_TYPE_VALID, and types missing from that map are only logged. For a
 * mapped type, buildEvent merges the current customTrackingProperties, the event's own extra
 * properties and a few ad-config keys. It then names the event after the lowercased ad type and
 * adds the app_ prefix to every key it does not recognize. notifyWebViewCrash skips this pipeline
 * and sends its event unchanged.
 */
package com.drabenex.ads.core.space.domain.tracking

import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.CustomTrackingProperties
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.Observer
import java.util.Locale

class Tracker(private val trackingService: TrackingService) : Observer<AdSpaceEvent> {

    /**
     * This is read on each notify call, so reassigning it affects only events tracked afterwards.
     */
    var customTrackingProperties: CustomTrackingProperties = CustomTrackingProperties.emptyTrackingProperties

    private object TrackingKeys {
        /**
         * Keys in this set keep their names; other keys get APP_PROPERTY_PREFIX unless a suffix
         * below matches.
         */
        val fixed = setOf(
            "mediator", "network", "network_raw", "space", "type",
            "adunit_id", "adapter_id", "creative_id", "lifecycle_id", "lifecycle_counter",
            "sdk_version", "reason", "buffer", "impression_number", "impression_duration", "load_number",
            "error", "network_not_ready", "network_ready", "placement",
            "total_prebid_time", "session_id", "waterfall", "waterfall_latency",
            "waterfall_raw", "latency", "waterfall_position", "waterfall_network_position",
            "estimated_ecpm",
            "waterfall_network_latency", "waterfall_mediation_error", "waterfall_network_error"
        )

        /**
         * These suffixes are matched case-insensitively at the end of a key, so a key such as
         * "bidder_prebid_cpm" also keeps its name.
         */
        val withSuffix = listOf(
            "_prebid_time",
            "_prebid_timeout",
            "_prebid_cpm"
        )
    }

    companion object {

        const val APP_PROPERTY_PREFIX = "app_"

        /**
         * Maps the reason property of a failed show to the event name suffix. A reason not listed
         * here, or no reason at all, falls back to fail_to_show.
         */
        val FAIL_TO_SHOW_REASONS = mapOf(
            "not_available" to "not_available",
            "not_ready" to "not_ready",
            "mediator" to "fail_to_show",
            "not_requested" to "not_requested"
        )

        /**
         * Event types that are absent from this map produce no tracked event.
         */
        val EVENT_TYPE_VALID = mapOf(
            AdSpaceEventType.REQUESTED to "request",
            AdSpaceEventType.FAILED_SHOW to "fail_show",
            AdSpaceEventType.LOADED to "load",
            AdSpaceEventType.FAILED_LOAD to "fail_to_load",
            AdSpaceEventType.INTENTION_SHOW to "intention_show",
            AdSpaceEventType.CLICK to "click",
            AdSpaceEventType.COMPLETED to "close",
            AdSpaceEventType.IMPRESSION to "impression",
            AdSpaceEventType.CANCELED to "cancel",
            AdSpaceEventType.STATUS_READY to "status_ready",
            AdSpaceEventType.STATUS_NOT_READY to "status_not_ready",
            AdSpaceEventType.PREBID to "prebid",
            AdSpaceEventType.RELOCATED to "relocate",
            AdSpaceEventType.NOT_READY to "not_ready",
            AdSpaceEventType.HIDDEN to "hidden"
        )
    }

    override fun notify(event: AdSpaceEvent) {
        val trackedEvents = event.toTrackedEvent(customTrackingProperties)
        if (trackedEvents != null) {
            trackingService.track(trackedEvents)
        } else {
            logDebug("No tracking for $event")
        }
    }

    /**
     * This event is not prefixed with an ad type and is not merged with customTrackingProperties
     * or the SDK keys.
     */
    fun notifyWebViewCrash(reason: String) {
        trackingService.track(
            TrackedEvent(
                "tec_webview_crash",
                mapOf("reason" to reason)
            )
        )
    }

    private fun AdSpaceEvent.toTrackedEvent(properties: CustomTrackingProperties): TrackedEvent? =
        EVENT_TYPE_VALID[type]?.let { buildEvent(this, it, properties) }

    private fun buildEvent(
        spaceEvent: AdSpaceEvent,
        eventName: String,
        properties: CustomTrackingProperties
    ): TrackedEvent {
        // On duplicate keys the later put wins: extra event properties override custom ones, and
        // the four ad-config keys override both.
        val props = mutableMapOf<String, Any>().apply {
            putAll(properties.get())
            putAll(spaceEvent.extraTrackingProperties.get())
            val adConfig = spaceEvent.adConfig
            put("mediator", adConfig.server)
            put("adunit_id", adConfig.id)
            put("type", adConfig.type.lowercase(Locale.US))
            put("sdk_version", "11.3.0")
        }
        // For example, ad type "Interstitial" with "load" becomes "interstitial_load", and a
        // fail_show with reason "not_ready" becomes "interstitial_not_ready".
        val effectiveName = "${spaceEvent.adConfig.type.lowercase(Locale.US)}_${resolveEventName(eventName, props)}"
        // At this point reason has already chosen the event name above, so it is not needed in the
        // properties that are sent.
        return TrackedEvent(effectiveName, prefixReservedKeys(props))
    }

    private fun resolveEventName(eventName: String, props: Map<String, Any>): String =
        if (eventName == "fail_show") resolveFailToShowReason(props) else eventName

    private fun resolveFailToShowReason(props: Map<String, Any>): String {
        val reason = props["reason"]
        // A reason that is not a String, such as a number, is handled the same way as a missing
        // one.
        return (reason as? String)?.let { FAIL_TO_SHOW_REASONS[it] } ?: "fail_to_show"
    }

    // Drops "reason" and prefixes every key that is not a known SDK key with APP_PROPERTY_PREFIX.
    private fun prefixReservedKeys(
        properties: Map<String, Any>
    ): Map<String, Any> =
        properties
            .filterKeys { it != "reason" }
            .mapKeys { if (isReservedKey(it.key)) APP_PROPERTY_PREFIX + it.key else it.key }

    /**
     * A true result means the key gets the prefix: "level" becomes "app_level", while "network"
     * and "x_prebid_cpm" stay unchanged.
     */
    private fun isReservedKey(key: String): Boolean =
        key !in TrackingKeys.fixed && TrackingKeys.withSuffix.none { key.endsWith(it, ignoreCase = true) }

    private fun logDebug(message: String) {
        AdsLogger.debug("tracker", message)
    }

}
