/*
 * Immutable record of an ad click, built only through companion factories that flatten an AdSpace
 * into strings plus an optional network and placement.
 */
package com.drabenex.ads.core.event

import com.drabenex.ads.core.domain.AdSpace

class AdClickEvent private constructor(
    val space: String,
    val adUnitId: String,
    val server: String,
    val type: String,
    val network: String?,
    val placement: String?
) {

    companion object {
        /**
         * Marker network name that isDefault compares against.
         */
        private const val DEFAULT = "drabenex"

        @JvmStatic
        @JvmOverloads
        fun create(adSpace: AdSpace, network: String? = null): AdClickEvent {
            return AdClickEvent(adSpace.name, adSpace.id, adSpace.server.name, adSpace.type.type, network, null)
        }

        @JvmStatic
        fun createDefault(adSpace: AdSpace): AdClickEvent {
            // Stores the marker as the network, so isDefault returns true for this event.
            return AdClickEvent(adSpace.name, adSpace.id, adSpace.server.name, adSpace.type.type, DEFAULT, null)
        }

        @JvmStatic
        @JvmOverloads
        fun createWithPlacement(
            adSpace: AdSpace,
            placement: String,
            network: String? = null
        ): AdClickEvent {
            // Only factory that sets placement; the other two leave it null.
            return AdClickEvent(adSpace.name, adSpace.id, adSpace.server.name, adSpace.type.type, network, placement)
        }
    }

    fun isDefault(): Boolean {
        // The match ignores case, so "DRABENEX" counts; a null network gives false.
        return DEFAULT.equals(network, ignoreCase = true)
    }

}
