/*
 * Builds the header maps sent when opening the game socket. Random games get the version, session
 * cookie, player id, agent and uppercased tag, and private rooms add the room's connection id and
 * a private mode on top.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection

import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import java.util.Locale

class HeadersFactory(private val sessionConfiguration: SessionConfiguration) {

    /**
     * The random games' headers with the private room's "connection-id" and "mode".
     */
    fun createHeadersForPrivateRooms(connectionId: String, apiVersion: String): Map<String, String> =
        createHeadersForRandomGames(apiVersion) + mapOf("connection-id" to connectionId, "mode" to "private")

    fun createHeadersForRandomGames(apiVersion: String): Map<String, String> {
        // Locale.US keeps the uppercasing independent of the device locale, and a null tag is sent
        // as an empty string.
        val playerShortName: String = sessionConfiguration.userTag?.uppercase(Locale.US).orEmpty()
        val map = mutableMapOf<String, String>()
        map.put("X-Accept-Version", apiVersion)
        map.put("Cookie", sessionConfiguration.cookie)
        map.put("player-id", sessionConfiguration.getPlayerId().toString())
        map.put("Eter-Agent", sessionConfiguration.eterAgent)
        map.put("tag", playerShortName)
        return map.toMap()
    }
}
