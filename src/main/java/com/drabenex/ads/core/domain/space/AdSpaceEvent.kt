/*
 * Carries one ad-space event: its type, the adapter configuration that raised it, and tracking
 * properties that default to an empty set.
 */
package com.drabenex.ads.core.domain.space

import com.drabenex.ads.core.domain.AdAdapterConfiguration

data class AdSpaceEvent(
    val type: AdSpaceEventType,
    val adConfig: AdAdapterConfiguration,
    val extraTrackingProperties: CustomTrackingProperties = CustomTrackingProperties.emptyTrackingProperties
) {

    fun has(type: AdSpaceEventType): Boolean = type == this.type

    fun hasAnyTypeOf(vararg types: AdSpaceEventType): Boolean = types.contains(type)
}
