/*
 * Immutable record of an ad close, built only by create, which copies the AdSpace's name, id,
 * server name and type string with an optional network.
 */
package com.drabenex.ads.core.event

import com.drabenex.ads.core.domain.AdSpace

class AdCloseEvent private constructor(
    val space: String,
    val adUnitId: String,
    val server: String,
    val type: String,
    val network: String?
) {

    companion object {

        @JvmStatic
        @JvmOverloads
        fun create(adSpace: AdSpace, network: String? = null): AdCloseEvent {
            return AdCloseEvent(adSpace.name, adSpace.id, adSpace.server.name, adSpace.type.type, network)
        }

    }

}
