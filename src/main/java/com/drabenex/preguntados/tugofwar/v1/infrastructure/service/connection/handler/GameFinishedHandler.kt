/*
 * Turns a finished-game socket message into a FinishGame call. handle parses the raw data into
 * FinishedGameData with a Gson-backed DataParser. It then wraps the result in
 * FinishGameActionData, whose constructor maps the JSON shapes to domain Teams, Players and
 * PlayerRewards, and invokes finishGame with it. Parsing and mapping both run inside handle's try
 * block, so a failure in either stops the call and is logged and sent to newError instead.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler

import com.drabenex.preguntados.tugofwar.v1.core.action.server.FinishGame
import com.drabenex.preguntados.tugofwar.v1.core.domain.Amount
import com.drabenex.preguntados.tugofwar.v1.core.domain.FacebookId
import com.drabenex.preguntados.tugofwar.v1.core.domain.FinishResult
import com.drabenex.preguntados.tugofwar.v1.core.domain.Name
import com.drabenex.preguntados.tugofwar.v1.core.domain.Player
import com.drabenex.preguntados.tugofwar.v1.core.domain.PlayerId
import com.drabenex.preguntados.tugofwar.v1.core.domain.PlayerReward
import com.drabenex.preguntados.tugofwar.v1.core.domain.Reward
import com.drabenex.preguntados.tugofwar.v1.core.domain.RewardType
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

class GameFinishedHandler(
    private val finishGame: FinishGame,
    private val newError: NewError
) : MessageHandler {

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        try {
            // Building FinishGameActionData runs all domain mapping eagerly in its property
            // initializer, so a bad team count or reward type throws here, before finishGame is
            // reached.
            DataParser(Gson(), FinishedGameData::class.java)
                .parseData(socketMessage.data)
                .let { FinishGameActionData(it) }
                .let { finishGame(it) }

        } catch (throwable: Throwable) {
            // Throwable is caught, not just Exception, so any failure, including one thrown by the
            // invoked finishGame, is logged first and then reported through newError, and nothing
            // is rethrown.
            throwable.log()
            newError(throwable)
        }
    }

    data class FinishedGameData(
        @SerializedName("teams") val teams: List<TeamData>,
        @SerializedName("player_rewards") val rewards: List<PlayerRewardsData>?
    )

    data class PlayerRewardsData(
        @SerializedName("player_id") val playerId: Long,
        @SerializedName("rewards") val rewards: List<RewardData>
    )

    data class RewardData(
        @SerializedName("type") val type: String,
        @SerializedName("amount") val amount: Long
    )

    class FinishGameActionData(finishedGameData: FinishedGameData) : FinishGame.ActionData {

        override val finishResult: FinishResult = FinishResult(
            teams = finishedGameData.teams.toTeams(),
            playerRewards = finishedGameData.rewards.toPlayerRewards()
        )

        private fun List<TeamData>.toTeams(): Teams =
            Teams(this[0].players.toTeam(), this[1].players.toTeam())

        private fun List<PlayerData>.toTeam() = Team(this.map { it.toPlayer() })

        private fun PlayerData.toPlayer() = Player(
            PlayerId(id),
            facebookId?.let { FacebookId(it) },
            Name(name),
            photoUrl?.let { Url(it) },
            Score(score),
            leagueName
        )

        private fun List<PlayerRewardsData>?.toPlayerRewards() =
            this?.map {
                PlayerReward(
                    playerId = PlayerId(it.playerId),
                    rewards = it.rewards.toRewards()
                )
            }

        private fun List<RewardData>.toRewards() =
            map { Reward(RewardType.valueOf(it.type), Amount(it.amount)) }

    }

}
