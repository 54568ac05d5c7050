/*
 * Turns a room-status socket message into a NewRoomStatus call carrying the current teams. handle
 * parses the data into RoomStatusData, RoomStatusActionData maps it to a RoomStatus in its
 * initializer, and the result is passed to newRoomStatus. Unlike the finished-game mapping,
 * missing teams are tolerated here rather than treated as an error. Any failure that does occur is
 * logged and reported through newError.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler

import com.drabenex.preguntados.tugofwar.v1.core.action.server.NewRoomStatus
import com.drabenex.preguntados.tugofwar.v1.core.domain.FacebookId
import com.drabenex.preguntados.tugofwar.v1.core.domain.Name
import com.drabenex.preguntados.tugofwar.v1.core.domain.Player
import com.drabenex.preguntados.tugofwar.v1.core.domain.PlayerId
import com.drabenex.preguntados.tugofwar.v1.core.domain.RoomStatus
import com.drabenex.preguntados.tugofwar.v1.core.domain.Score
import com.drabenex.preguntados.tugofwar.v1.core.domain.Team
import com.drabenex.preguntados.tugofwar.v1.core.domain.Teams
import com.drabenex.preguntados.tugofwar.v1.core.domain.Url
import com.drabenex.preguntados.tugofwar.v1.error.action.NewError
import com.drabenex.preguntados.tugofwar.v1.infrastructure.error.log
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.EventDataParser
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler.data.PlayerData
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler.data.TeamData
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class RoomStatusHandler(
    private val newRoomStatus: NewRoomStatus,
    private val newError: NewError
) : MessageHandler {

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        try {
            DataParser(Gson(), RoomStatusData::class.java)
                .parseData(socketMessage.data)
                .let { RoomStatusActionData(it) }
                .let { newRoomStatus.invoke(it) }

        } catch (throwable: Throwable) {
            // Throwable is caught, so a newRoomStatus call that throws is also logged and reported
            // instead of propagating.
            throwable.log()
            newError(throwable)
        }
    }

    data class RoomStatusData(
        @SerializedName("teams") val teams: List<TeamData>
    )

    class RoomStatusActionData(roomStatusData: RoomStatusData) : NewRoomStatus.ActionData {

        override val roomStatus = RoomStatus(
            teams = Teams(
                team1 = roomStatusData.teams.getOrNull(0).toTeam(),
                team2 = roomStatusData.teams.getOrNull(1).toTeam()
            )
        )

        private fun TeamData?.toTeam() = Team(
            (this?.players ?: emptyList()).map { it.toPlayer() }
        )

        /**
         * Named arguments set five fields. leagueName from PlayerData is not passed, unlike the
         * positional call in the finished-game mapping.
         */
        private fun PlayerData.toPlayer() = Player(
            id = PlayerId(id),
            facebookId = facebookId?.let { FacebookId(it) },
            name = Name(name),
            score = Score(score),
            photoUrl = photoUrl?.let { Url(it) }
        )
    }
}
