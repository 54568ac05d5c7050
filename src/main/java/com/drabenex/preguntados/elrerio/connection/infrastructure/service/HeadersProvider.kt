/*
 * Builds the headers used to open the socket, reading the session values again on each call so
 * they follow the current session.
 */
package com.drabenex.preguntados.elrerio.connection.infrastructure.service

import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider

class HeadersProvider(private val sessionInfoProvider: SessionInfoProvider) {

    fun provide(): Map<String, String> {
        return mapOf(
            "X-Accept-Version" to "1",
            "Cookie" to sessionInfoProvider.cookie,
            "Eter-Agent" to sessionInfoProvider.eterAgent,
            "player-id" to sessionInfoProvider.playerId,
            "tag" to (sessionInfoProvider.tag ?: "")
        )
    }
}
