/*
 * Builds and stores the game when the server announces the start. It needs a room status saved
 * earlier, and throws RoomNotCreatedException without one. The game is made from the room's teams,
 * the question assigned to the local player and the server's configuration. After saving, it syncs
 * the clock, tracks the question and sends GAME_STARTED, in that order.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.server

import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.tugofwar.v1.core.clock.Clock
import com.drabenex.preguntados.tugofwar.v1.core.domain.Configuration
import com.drabenex.preguntados.tugofwar.v1.core.domain.Game
import com.drabenex.preguntados.tugofwar.v1.core.domain.GameChangeEvent
import com.drabenex.preguntados.tugofwar.v1.core.domain.PlayerId
import com.drabenex.preguntados.tugofwar.v1.core.domain.PlayerQuestion
import com.drabenex.preguntados.tugofwar.v1.core.domain.Question
import com.drabenex.preguntados.tugofwar.v1.core.domain.RoomStatus
import com.drabenex.preguntados.tugofwar.v1.core.exception.QuestionNotFoundForPlayerException
import com.drabenex.preguntados.tugofwar.v1.core.exception.RoomNotCreatedException
import com.drabenex.preguntados.tugofwar.v1.core.repository.GameRepository
import com.drabenex.preguntados.tugofwar.v1.core.repository.RoomStatusRepository
import com.drabenex.preguntados.tugofwar.v1.core.service.GameChangeEvents
import com.drabenex.preguntados.tugofwar.v1.core.service.PlayerInfoService
import com.drabenex.preguntados.tugofwar.v1.core.service.playerId
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics

class StartGame(private val playerInfoService: PlayerInfoService,
                private val roomStatusRepository: RoomStatusRepository,
                private val gameRepository: GameRepository,
                private val gameChangeEvents: GameChangeEvents,
                private val clockService: Clock,
                private val analytics: Analytics) {

    fun createGame(game: ActionData.StartedGame, status: RoomStatus): Game {
        val playerId = playerInfoService.playerId()
        // Throws before anything is saved when the server assigned no question to this player.
        val playerQuestion = game.findQuestionForPlayer(playerId) ?: throw QuestionNotFoundForPlayerException()
        return Game(status.teams, playerQuestion, game.configuration)
    }

    fun notifyGameStarted() {
        gameChangeEvents.notify(GameChangeEvent.GAME_STARTED)
    }

    fun saveGame(game: Game) {
        gameRepository.put(game)
    }

    fun synchronizeClock(data: ActionData) {
        // The clock is aligned with the server time sent in the start configuration.
        clockService.synchronize(Time(data.startedGame.configuration.serverTimeInMillis))
    }


    fun trackStartedQuestion(data: ActionData) {
        val playerId = playerInfoService.playerId()
        // When reached through `invoke`, `createGame` has already thrown if the question is
        // missing, so the null branch only matters for direct calls.
        val playerQuestion = data.startedGame.findQuestionForPlayer(playerId)
        playerQuestion?.let { analytics.trackNewQuestion(it.id) }
    }

    operator fun invoke(data: ActionData) {
        val status = roomStatusRepository.find() ?: throw RoomNotCreatedException()
        saveGame(createGame(data.startedGame, status))
        synchronizeClock(data)
        trackStartedQuestion(data)
        notifyGameStarted()
    }

    interface ActionData {

        val startedGame: StartedGame

        data class StartedGame(val questions: List<PlayerQuestion>, val configuration: Configuration) {

            fun findQuestionForPlayer(playerId: PlayerId): Question? {
                // Returns the first question whose player id matches, or null when none does.
                // Later duplicates for the same player are ignored.
                return questions.find { it.playerId == playerId }?.question
            }
        }
    }
}
