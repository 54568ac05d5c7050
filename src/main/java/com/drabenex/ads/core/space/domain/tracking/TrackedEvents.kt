/*
 * Maps ad-space event types to named analytics events and builds the payload sent for each. Each
 * constant pairs an outgoing event name with the AdSpaceEventType that triggers it. isTriggeredBy
 * tests an incoming AdSpaceEvent against that type, and createWith assembles a TrackedEvent from
 * the custom properties plus fields taken from the adapter configuration.
 */
package com.drabenex.ads.core.space.domain.tracking

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.CustomTrackingProperties
import java.util.Locale

enum class TrackedEvents(val eventName: String, val triggeredBy: AdSpaceEventType) {
    AD_IMPRESSION("eter_ad_impression", AdSpaceEventType.IMPRESSION),
    AD_REQUEST("eter_ad_request", AdSpaceEventType.REQUESTED),
    AD_LOADED("eter_ad_loaded", AdSpaceEventType.LOADED),
    AD_FAILED("eter_ad_failed", AdSpaceEventType.FAILED_LOAD),
    AD_CLICKED("eter_ad_click", AdSpaceEventType.CLICK),
    AD_CLOSED("eter_ad_closed", AdSpaceEventType.CLOSED),
    AD_FAILED_SHOW("eter_ad_failed_show", AdSpaceEventType.FAILED_SHOW),
    AD_INTENTION_SHOW("eter_ad_intention_show", AdSpaceEventType.INTENTION_SHOW),
    AD_COMPLETED("eter_ad_completed", AdSpaceEventType.COMPLETED),
    AD_CANCELED("eter_ad_canceled", AdSpaceEventType.CANCELED),
    AD_SHOW("eter_ad_show", AdSpaceEventType.SHOW),
    AD_RELOCATED("eter_ad_relocated", AdSpaceEventType.RELOCATED),
    AD_PREBID("eter_ad_prebid", AdSpaceEventType.PREBID),
    AD_STATUS_READY("eter_ad_status_ready", AdSpaceEventType.STATUS_READY),
    AD_STATUS_NOT_READY("eter_ad_status_not_ready", AdSpaceEventType.STATUS_NOT_READY),
    AD_NOT_READY("eter_ad_not_ready", AdSpaceEventType.NOT_READY),
    AD_HIDDEN("eter_ad_hidden", AdSpaceEventType.HIDDEN);

    /**
     * Matching is delegated to AdSpaceEvent.has, so whether an event fires depends on that check.
     */
    fun isTriggeredBy(event: AdSpaceEvent): Boolean = event.has(triggeredBy)
    fun createWith(adAdapterConfiguration: AdAdapterConfiguration, customTrackingProperties: CustomTrackingProperties): TrackedEvent {
        val map = mutableMapOf<String, Any>()
        // Custom properties are copied first, so any custom entry whose key matches one of the
        // four fixed keys below is overwritten.
        map.putAll(customTrackingProperties.get())
        map["ad_mediator"] = adAdapterConfiguration.server
        map["ad_unit_id"] = adAdapterConfiguration.id
        // Locale.US keeps the lowercased type the same whatever the device locale is.
        map["ad_type"] = adAdapterConfiguration.type.lowercase(Locale.US)
        // The SDK version is a fixed literal and is not read from configuration.
        map["sdk_version"] = "5.5.1"
        return TrackedEvent(eventName, map)
    }
}
