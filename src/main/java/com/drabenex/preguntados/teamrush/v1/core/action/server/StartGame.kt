/*
 * Starts a game synchronously from the server's start message. It looks up the room status and
 * builds a Game from the room's teams, the local player's question and the configuration. It then
 * stores the game, synchronizes the clock to the server time, tracks the first question and
 * notifies GAME_STARTED. Both lookups that can throw run before anything is stored, so a missing
 * room or question leaves the repository and listeners untouched.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.server

import com.drabenex.preguntados.teamrush.v1.core.clock.Clock
import com.drabenex.preguntados.teamrush.v1.core.domain.Configuration
import com.drabenex.preguntados.teamrush.v1.core.domain.Game
import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent
import com.drabenex.preguntados.teamrush.v1.core.domain.PlayerId
import com.drabenex.preguntados.teamrush.v1.core.domain.PlayerQuestion
import com.drabenex.preguntados.teamrush.v1.core.domain.Question
import com.drabenex.preguntados.teamrush.v1.core.domain.RoomStatus
import com.drabenex.preguntados.teamrush.v1.core.exception.QuestionNotFoundForPlayerException
import com.drabenex.preguntados.teamrush.v1.core.exception.RoomNotCreatedException
import com.drabenex.preguntados.teamrush.v1.core.repository.GameRepository
import com.drabenex.preguntados.teamrush.v1.core.repository.RoomStatusRepository
import com.drabenex.preguntados.teamrush.v1.core.service.GameChangeEvents
import com.drabenex.preguntados.teamrush.v1.core.service.PlayerInfoService
import com.drabenex.preguntados.teamrush.v1.core.service.PlayerInfoServiceKt
import com.drabenex.preguntados.teamrush.v1.core.tracking.Analytics
import org.joda.time.DateTime

class StartGame(
    private val playerInfoService: PlayerInfoService,
    private val roomStatusRepository: RoomStatusRepository,
    private val gameRepository: GameRepository,
    private val gameChangeEvents: GameChangeEvents,
    private val clockService: Clock,
    private val analytics: Analytics
) {

    fun invoke(data: ActionData) {
        // Throws RoomNotCreatedException when no room status has been stored.
        val status = roomStatusRepository.find() ?: throw RoomNotCreatedException()
        storeGame(createGame(data.startedGame, status))
        synchronizeClock(data)
        trackNewQuestion(data)
        notifyGameStarted()
    }

    private fun storeGame(game: Game) {
        gameRepository.put(game)
    }

    private fun trackNewQuestion(data: ActionData) {
        // Repeats the lookup that createGame already did, using the same started-game data and
        // player id.
        data.startedGame.findQuestionForPlayer(PlayerInfoServiceKt.playerId(playerInfoService))?.let {
            analytics.trackNewQuestion(it.id)
        }
    }

    /**
     * Throws QuestionNotFoundForPlayerException when the local player has no entry in questions.
     */
    private fun createGame(game: ActionData.StartedGame, status: RoomStatus): Game {
        val question = game.findQuestionForPlayer(PlayerInfoServiceKt.playerId(playerInfoService))
            ?: throw QuestionNotFoundForPlayerException()
        return Game(status.teams, question, game.configuration)
    }

    /**
     * serverTimeInMillis is passed to DateTime as milliseconds since the epoch.
     */
    private fun synchronizeClock(data: ActionData) = clockService.synchronize(DateTime(data.startedGame.configuration.serverTimeInMillis))

    private fun notifyGameStarted() = gameChangeEvents.notify(GameChangeEvent.GAME_STARTED)

    interface ActionData {
        val startedGame: StartedGame

        data class StartedGame(val questions: List<PlayerQuestion>,
                               val configuration: Configuration) {

            /**
             * Returns the question of the first entry whose playerId equals the given one. An
             * empty list or no match gives null, and any later duplicates are ignored.
             */
            fun findQuestionForPlayer(playerId: PlayerId): Question? =
                questions.find { it.playerId == playerId }?.question
        }
    }
}
