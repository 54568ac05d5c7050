/*
 * Builds socket header maps from the session configuration. Both variants send the version,
 * cookie, player id, agent and tag. The private-room variant also adds the given connection-id and
 * mode "private".
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service.connection

import com.drabenex.preguntados.survivalarena.infrastructure.SessionConfiguration

class HeadersFactory(
    private val sessionConfiguration: SessionConfiguration
) {

    /**
     * The tag is uppercased, so "abc" is sent as "ABC", and a null user tag is sent as an empty
     * value.
     */
    fun createHeadersForPrivateRooms(connectionId: String, apiVersion: String): Map<String, String> =
        mapOf(
            "X-Accept-Version" to apiVersion,
            "Cookie" to sessionConfiguration.cookie,
            "player-id" to sessionConfiguration.playerId.toString(),
            "Eter-Agent" to sessionConfiguration.eterAgent,
            "connection-id" to connectionId,
            "mode" to "private",
            "tag" to (sessionConfiguration.userTag?.uppercase() ?: "")
        )

    fun createHeadersForRandomGames(apiVersion: String): Map<String, String> =
        mapOf(
            "X-Accept-Version" to apiVersion,
            "Cookie" to sessionConfiguration.cookie,
            "player-id" to sessionConfiguration.playerId.toString(),
            "Eter-Agent" to sessionConfiguration.eterAgent,
            "tag" to (sessionConfiguration.userTag?.uppercase() ?: "")
        )
}
