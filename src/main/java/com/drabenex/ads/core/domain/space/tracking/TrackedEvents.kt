package com.drabenex.ads.core.domain.space.tracking

import com.drabenex.ads.core.domain.AdAdapterConfiguration
import com.drabenex.ads.core.domain.space.AdSpaceEvent
import com.drabenex.ads.core.domain.space.AdSpaceEventType
import com.drabenex.ads.core.domain.space.CustomTrackingProperties
import java.util.Locale

/**
 * Enumerates all events that can be tracked.
 *
 */
enum class TrackedEvents(val eventName: String, val triggeredBy: AdSpaceEventType) {

    /**
     * Triggered when an ad impression is created.
     */
    AD_IMPRESSION("eter_ad_impression", AdSpaceEventType.IMPRESSION),

    /**
     * Triggered when an ad is requested.
     */
    AD_REQUEST("eter_ad_request", AdSpaceEventType.REQUESTED),

    /**
     * Triggered when an ad has finished loading.
     */
    AD_LOADED("eter_ad_loaded", AdSpaceEventType.LOADED),

    /**
     * Triggered when an ad has failed during loading.
     */
    AD_FAILED("eter_ad_failed", AdSpaceEventType.FAILED_LOAD),

    /**
     * Triggered when an ad has been clicked.
     */
    AD_CLICKED("eter_ad_click", AdSpaceEventType.CLICK),

    /**
     * Triggered when an ad has been closed.
     */
    AD_CLOSED("eter_ad_closed", AdSpaceEventType.CLOSED),

    /**
     * Triggered when an ad fails showing.
     */
    AD_FAILED_SHOW("eter_ad_failed_show", AdSpaceEventType.FAILED_SHOW),

    /**
     * Triggered when there is intention to show an ad.
     */
    AD_INTENTION_SHOW("eter_ad_intention_show", AdSpaceEventType.INTENTION_SHOW),

    /**
     * Triggered when an ad is completed.
     */
    AD_COMPLETED("eter_ad_completed", AdSpaceEventType.COMPLETED),

    /**
     * Triggered when showing an ad is canceled.
     */
    AD_CANCELED("eter_ad_canceled", AdSpaceEventType.CANCELED),

    /**
     * Triggered when an ad is shown.
     */
    AD_SHOW("eter_ad_show", AdSpaceEventType.SHOW),

    /**
     * Triggered when an ad has been relocated.
     */
    AD_RELOCATED("eter_ad_relocated", AdSpaceEventType.RELOCATED),

    /**
     * Triggered when Prebidding is in execution.
     */
    AD_PREBID("eter_ad_prebid", AdSpaceEventType.PREBID);

    /**
     * Factory method that creates a TrackedEvent and assigns to it the specified properties.
     *
     * @param adAdapterConfiguration The ad configuration model object.
     * @param customTrackingProperties The custom properties of that ad.
     * @return The created tracked event.
     *
     */
    fun createWith(
        adAdapterConfiguration: AdAdapterConfiguration,
        customTrackingProperties: CustomTrackingProperties
    ): TrackedEvent {
        // Custom properties go in first, so the fixed keys written below overwrite any custom
        // entry that uses the same name.
        val properties = mutableMapOf<String, Any>()

        properties.putAll(customTrackingProperties.get())

        with(adAdapterConfiguration) {
            properties["ad_mediator"] = server
            properties["ad_unit_id"] = id
            // Locale.US keeps the lowercasing independent of the device locale, so a type like
            // "INTERSTITIAL" always becomes "interstitial".
            properties["ad_type"] = type.lowercase(Locale.US)
        }

        // A fixed literal, not read from the build, so every event reports this value until this
        // line changes.
        properties["sdk_version"] = "0.57.1"

        // The name comes from the enum constant, so events triggered by the same AdSpaceEventType
        // are always reported under that constant's eventName.
        return TrackedEvent(eventName, properties)
    }

    /**
     * Defines which event triggers a tracking event creation.
     *
     * @param event The event that triggers a tracking event.
     * @return true if the passed event triggers a tracking event.
     */
    fun isTriggeredBy(event: AdSpaceEvent) = event.has(triggeredBy)
}
