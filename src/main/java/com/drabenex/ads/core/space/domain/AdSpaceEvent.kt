/*
 * An immutable event from an ad space that pairs its type with the adapter config and tracking
 * properties; append returns a new copy.
 */
package com.drabenex.ads.core.space.domain

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration

data class AdSpaceEvent(
    val type: AdSpaceEventType,
    val adConfig: AdAdapterConfiguration,
    val extraTrackingProperties: CustomTrackingProperties =
        CustomTrackingProperties.emptyTrackingProperties,
) {
    /**
     * Merges with the properties' plus operator and leaves this event unchanged.
     */
    fun append(extraProperties: CustomTrackingProperties): AdSpaceEvent {
        return copy(
            extraTrackingProperties =
            extraTrackingProperties + extraProperties,
        )
    }

    fun has(type: AdSpaceEventType): Boolean {
        return this.type == type
    }

    fun hasAnyTypeOf(vararg types: AdSpaceEventType): Boolean {
        return types.contains(this.type)
    }
}
