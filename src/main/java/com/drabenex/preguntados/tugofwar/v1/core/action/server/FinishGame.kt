/*
 * Handles the end of a match. It stores the received finish result, reports it to analytics, and
 * then emits GAME_FINISHED. Storing comes first, so the result is already in the repository when
 * the event fires. If tracking throws, no event is emitted. Tracking gathers several inputs for
 * the current player: scores, status, first reward and correct-answer count from the result and
 * repositories, plus the rival team.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.server

import com.drabenex.preguntados.tugofwar.v1.core.domain.Amount
import com.drabenex.preguntados.tugofwar.v1.core.domain.FinishResult
import com.drabenex.preguntados.tugofwar.v1.core.domain.GameChangeEvent
import com.drabenex.preguntados.tugofwar.v1.core.domain.Reward
import com.drabenex.preguntados.tugofwar.v1.core.domain.RewardType
import com.drabenex.preguntados.tugofwar.v1.core.exception.FinishResultNotCreatedException
import com.drabenex.preguntados.tugofwar.v1.core.exception.PlayerScoreNotFound
import com.drabenex.preguntados.tugofwar.v1.core.exception.PlayerTeamScoreNotFound
import com.drabenex.preguntados.tugofwar.v1.core.repository.FinishResultRepository
import com.drabenex.preguntados.tugofwar.v1.core.repository.PlayerAnsweredQuestionsRepository
import com.drabenex.preguntados.tugofwar.v1.core.service.GameChangeEvents
import com.drabenex.preguntados.tugofwar.v1.core.service.PlayerInfoService
import com.drabenex.preguntados.tugofwar.v1.core.service.playerId
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.game.GameService

class FinishGame(
    private val finishResultRepository: FinishResultRepository,
    private val gameChangeEvents: GameChangeEvents,
    private val analytics: Analytics,
    private val playerInfoService: PlayerInfoService,
    private val gameService: GameService,
    private val playerAnsweredQuestionsRepository: PlayerAnsweredQuestionsRepository
) {

    operator fun invoke(finishedGameData: ActionData) {
        finishResultRepository.put(finishedGameData.finishResult)
        finishedGameData.finishResult.trackFinishedGame()
        gameChangeEvents.notify(GameChangeEvent.GAME_FINISHED)
    }

    private fun FinishResult.trackFinishedGame() {
        val playerId = playerInfoService.playerId()
        val playerScore = scoreFor(playerId) ?: throw PlayerScoreNotFound()
        val teamScore = teamScoreFor(playerId) ?: throw PlayerTeamScoreNotFound()
        // Takes the first reward in the player's entry. When the entry is missing or its list is
        // empty, a zero-coin reward is used instead.
        val reward = rewardFor(playerId)?.rewards?.getOrNull(0) ?: defaultReward()
        val status = statusFor(playerId) ?: throw FinishResultNotCreatedException()
        // Counts every stored answered question whose answer was correct; for example, 3 correct
        // out of 5 stored gives 3.
        val amountOfCorrectAnswers = playerAnsweredQuestionsRepository.findAll().count {
            it.playerAnswerWasCorrect()
        }
        val isFirstGame = gameService.isFirstGame()

        val rivalTeam = findOpponentTeam(playerId) ?: throw PlayerScoreNotFound()
        // first() throws NoSuchElementException when the rival team has no players.
        val rivalPlayer = rivalTeam.players.first()
        // The flag was read before this save, so this game is still reported as the first one.
        if (isFirstGame) gameService.saveFirstGame()

        analytics.trackGameFinished(
            isFirstGame,
            playerScore.value,
            teamScore.value,
            status.toAnalyticsStatus(),
            amountOfCorrectAnswers,
            reward,
            rivalTeam.score.value,
            rivalPlayer.id.value
        )
    }

    /**
     * Maps each of the three finish statuses to its analytics counterpart; the when is exhaustive,
     * so a new status must be added here.
     */
    private fun FinishResult.PlayerStatus.toAnalyticsStatus(): Analytics.GameFinishedStatus = when (this) {
        FinishResult.PlayerStatus.WIN -> Analytics.GameFinishedStatus.WON
        FinishResult.PlayerStatus.LOSE -> Analytics.GameFinishedStatus.LOST
        FinishResult.PlayerStatus.TIE -> Analytics.GameFinishedStatus.TIE
    }

    private fun defaultReward(): Reward = Reward(RewardType.COINS, Amount(0))

    /**
     * Input for invoke; only its finish result is read.
     */
    interface ActionData {
        val finishResult: FinishResult
    }
}
