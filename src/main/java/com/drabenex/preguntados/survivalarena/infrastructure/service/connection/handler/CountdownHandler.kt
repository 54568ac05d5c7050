/*
 * Converts a countdown socket message into Players and passes them to the Countdown action. The
 * JSON players list is parsed with Gson, each entry is mapped to a Player, and the results are
 * collected into a set.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler

import com.drabenex.preguntados.survivalarena.core.action.server.Countdown
import com.drabenex.preguntados.survivalarena.core.domain.Player
import com.drabenex.preguntados.survivalarena.core.domain.Players
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.EventDataParser
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class CountdownHandler(private val countdown: Countdown) : MessageHandler {

    private val gson = Gson()

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        countdown.invoke(parsePlayers(socketMessage))
    }

    fun parsePlayers(message: EventDataParser.SocketMessage): Players {
        // The !! throws NullPointerException when Gson returns null for the payload.
        val data: CountdownData = gson.fromJson(message.data, CountdownData::class.java)!!
        return Players(data.toPlayerSet())
    }

    fun CountdownData.toPlayerSet(): Set<Player> = players.map(::toPlayer).toSet()

    /**
     * Every player gets false and null as its fourth and fifth arguments; the league_name field is
     * what fills bragId.
     */
    fun toPlayer(data: PlayerData): Player = data.run {
        Player(
            id,
            facebookId,
            name,
            false,
            null,
            bragId,
            photoUrl
        )
    }

    data class CountdownData(
        @field:SerializedName("players")
        val players: List<PlayerData>
    )

    data class PlayerData(
        @field:SerializedName("id")
        val id: Long,
        @field:SerializedName("facebook_id")
        val facebookId: String,
        @field:SerializedName("name")
        val name: String,
        @field:SerializedName("league_name")
        val bragId: String,
        @field:SerializedName("photo_url")
        val photoUrl: String
    )
}
