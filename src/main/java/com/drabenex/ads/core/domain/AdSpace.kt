/*
 * Describes one ad slot; the event factories copy its name, id, server name and type string into
 * each event.
 */
package com.drabenex.ads.core.domain

data class AdSpace(
    val name: String,
    val server: AdServer,
    val id: String,
    val type: AdType
) {
    companion object {
        /**
         * Placeholder slot with blank name and id, the disabled server and banner type.
         */
        fun disabled(): AdSpace {
            return AdSpace(
                name = "",
                server = AdServer.disabled,
                id = "",
                type = AdType.BANNER
            )
        }
    }
}
