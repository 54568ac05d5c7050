/*
 * Turns a game-status socket message into the correct answer, domain players, a finished flag and
 * optional answer counts, then passes them to the NewQuestionResult action. handle parses the JSON
 * payload into the nested data classes with one Gson instance kept for the handler's lifetime.
 * toPlayers and the private extension functions convert those classes into domain types. The
 * resulting ActionData is passed to newQuestionResult.invoke.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler

import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survival.v1.core.action.server.NewQuestionResult
import com.drabenex.preguntados.survival.v1.core.domain.AnswerStatistics
import com.drabenex.preguntados.survival.v1.core.domain.Player
import com.drabenex.preguntados.survival.v1.core.domain.Players
import com.drabenex.preguntados.survival.v1.core.domain.QuestionStatistics
import com.drabenex.preguntados.survival.v1.core.domain.Reward
import com.drabenex.preguntados.survival.v1.core.domain.RewardType
import com.drabenex.preguntados.survival.v1.infrastructure.service.EventDataParser
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class GameStatusHandler(private val newQuestionResult: NewQuestionResult) : MessageHandler {

    private val gson: Gson = Gson()

    /**
     * Remaining players always get false for the eliminated-this-round flag. Only eliminated
     * players read it from the payload, and a null value there becomes false. A null reward stays
     * null.
     */
    private fun toPlayers(data: PlayersData): Players {
        val remaining = data.remaining.map { Player(it.id, it.facebookId, it.name, false, it.reward?.toReward()) }
        val eliminated = data.eliminated.map {
            Player(
                it.id, it.facebookId, it.name,
                it.eliminatedThisRound ?: false, it.reward?.toReward()
            )
        }
        // Both lists become sets, so entries that compare equal collapse into one.
        return Players(remaining.toSet(), eliminated.toSet())
    }

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        val data = gson.fromJson(socketMessage.data, GameStatusData::class.java)
        // The stream returned by invoke is subscribed with no callbacks, so handle passes nothing
        // back to its caller. A missing answer_selected_count gives null statistics rather than an
        // empty list.
        newQuestionResult.invoke(NewQuestionResult.ActionData(data.correctAnswer, toPlayers(data.players),
                data.isFinished, data.result?.toQuestionStatistics())).logOnError().subscribe()
    }

    private fun RewardData.toReward() = Reward(type, amount)

    private fun List<AnswerStatData>.toQuestionStatistics() =
            QuestionStatistics(this.map { AnswerStatistics(it.id, it.amount) })

    /**
     * JSON shape of a game-status message. Each field maps to its snake_case key through
     * SerializedName.
     */
    data class GameStatusData(
            @SerializedName("correct_answer")
            val correctAnswer: Long,
            @SerializedName("players")
            val players: PlayersData,
            @SerializedName("is_finished")
            val isFinished: Boolean,
            @SerializedName("answer_selected_count")
            val result: List<AnswerStatData>?)

    data class PlayersData(
            @SerializedName("remaining")
            val remaining: List<PlayerData>,
            @SerializedName("eliminated")
            val eliminated: List<PlayerData>)

    data class PlayerData(
            @SerializedName("id")
            val id: Long,
            @SerializedName("facebook_id")
            val facebookId: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("reward")
            val reward: RewardData?,
            @SerializedName("eliminated_this_round")
            val eliminatedThisRound: Boolean?)

    data class RewardData(
            @SerializedName("type")
            val type: RewardType,
            @SerializedName("amount")
            val amount: Long)

    /**
     * One entry per answer, holding how many players picked the answer with this id.
     */
    data class AnswerStatData(
            @SerializedName("answer_id")
            val id: Long,
            @SerializedName("count")
            val amount: Long)

}
