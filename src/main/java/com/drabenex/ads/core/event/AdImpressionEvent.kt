/*
 * Immutable record of an ad impression, built only through companion factories that flatten an
 * AdSpace into strings plus an optional network and placement.
 */
package com.drabenex.ads.core.event

import com.drabenex.ads.core.domain.AdSpace

class AdImpressionEvent private constructor(
    val space: String,
    val adUnitId: String,
    val server: String,
    val type: String,
    val network: String?,
    val placement: String?
) {
    companion object {
        /**
         * Marker network name, kept separately from the one in AdClickEvent, that isDefault
         * checks.
         */
        private const val DEFAULT = "drabenex"

        @JvmStatic
        @JvmOverloads
        fun create(adSpace: AdSpace, network: String? = null): AdImpressionEvent {
            return AdImpressionEvent(adSpace.name, adSpace.id, adSpace.server.name, adSpace.type.type, network, null)
        }

        @JvmStatic
        fun createDefault(adSpace: AdSpace): AdImpressionEvent {
            // Stores the marker as the network, so isDefault on this event returns true.
            return AdImpressionEvent(adSpace.name, adSpace.id, adSpace.server.name, adSpace.type.type, DEFAULT, null)
        }

        @JvmStatic
        @JvmOverloads
        fun createWithPlacement(
            adSpace: AdSpace,
            placement: String,
            network: String? = null
        ): AdImpressionEvent {
            // Only factory that fills placement; create and createDefault leave it null.
            return AdImpressionEvent(adSpace.name, adSpace.id, adSpace.server.name, adSpace.type.type, network, placement)
        }
    }

    fun isDefault(): Boolean {
        // Case-insensitive, so "Drabenex" matches; a null network, which create gives when none is
        // passed, returns false.
        return DEFAULT.equals(network, ignoreCase = true)
    }

}
