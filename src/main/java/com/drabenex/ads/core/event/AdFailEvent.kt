/*
 * Immutable record of a failed ad, built by two factories that differ only in causalEvent, which
 * marks whether loading or the impression failed.
 */
package com.drabenex.ads.core.event

import com.drabenex.ads.core.domain.AdSpace

class AdFailEvent private constructor(
    val space: String,
    val adUnitId: String,
    val server: String,
    val type: String,
    val causalEvent: String,
    val network: String?
) {

    companion object {

        /**
         * The only values causalEvent can take, because the constructor is private and each
         * factory passes one of them.
         */
        private const val IMPRESSION = "impression"
        private const val LOAD = "load"

        @JvmStatic
        @JvmOverloads
        fun createImpressionFail(adSpace: AdSpace, network: String? = null): AdFailEvent {
            return AdFailEvent(adSpace.name, adSpace.id, adSpace.server.name, adSpace.type.type, IMPRESSION, network)
        }

        @JvmStatic
        @JvmOverloads
        fun createLoadFail(adSpace: AdSpace, network: String? = null): AdFailEvent {
            return AdFailEvent(adSpace.name, adSpace.id, adSpace.server.name, adSpace.type.type, LOAD, network)
        }

    }

}
