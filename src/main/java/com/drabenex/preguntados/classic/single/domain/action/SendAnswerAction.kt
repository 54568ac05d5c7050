/*
 * Sends a classic game's answers to the server and, on a successful response, runs three side
 * effects on the returned GameDTO in order. First it sends turn-finished analytics if the turn
 * passed to the opponent, then it saves the game in GamesRepository, then it rewards coins for a
 * won game. The service call is turned into a Single through a Flowable; on error none of the side
 * effects run, and the error reaches the subscriber.
 */
package com.drabenex.preguntados.classic.single.domain.action

import com.drabenex.preguntados.analytics.amplitude.ClassicModeTracker
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetricsRepository
import com.drabenex.preguntados.classic.game.core.repository.GamesRepository
import com.drabenex.preguntados.classic.single.domain.service.AnalyticsService
import com.drabenex.preguntados.classic.single.infrastructure.ApiClassicGameService
import com.drabenex.preguntados.datasource.dto.AnswerListDTO
import com.drabenex.preguntados.datasource.dto.GameDTO
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import com.drabenex.preguntados.user.service.UserAccount
import com.drabenex.preguntados.wallet.Wallet
import io.reactivex.rxjava3.core.Single

class SendAnswerAction(
    private val userAccount: UserAccount,
    private val apiClassicGameService: ApiClassicGameService,
    private val analyticsService: AnalyticsService,
    private val gamesRepository: GamesRepository,
    private val classicModeTracker: ClassicModeTracker,
    private val togglesService: TogglesService,
    private val classicTurnMetricsRepository: ClassicTurnMetricsRepository
) {

    operator fun invoke(gameId: Long, answers: AnswerListDTO): Single<GameDTO> = Single.fromPublisher(apiClassicGameService
        .sendAnswer(userAccount.userId, gameId, answers).toFlowable())
        .doOnSuccess {
            trackOpponentTurn(it)
            updateLocalGame(it)
            rewardWinCoins(it)
        }

    /**
     * Reports only when isMyTurn is false. With the toggle on, ClassicModeTracker receives the
     * referral (empty if null) and the game's stored turn metrics are deleted afterwards. With it
     * off, AnalyticsService receives the same data without the referral, and the metrics are kept.
     */
    private fun trackOpponentTurn(game: GameDTO) {
        if (!game.isMyTurn) {
            val gameMode = getGameMode(game)
            val opponentId = game.getOpponentIdLong()
            if (isTurnMetricsEnabled()) {
                classicModeTracker.trackTurnFinished(
                    game.hasExceededFirstTurnCrownsLimit(),
                    game.id,
                    gameMode,
                    game.originalReferral.orEmpty(),
                    opponentId
                )
                classicTurnMetricsRepository.delete(game.id)
            } else {
                analyticsService.trackTurnFinished(
                    game.hasExceededFirstTurnCrownsLimit(),
                    game.id,
                    gameMode,
                    opponentId
                )
            }
        }
    }

    /**
     * The toggle is looked up on every answer sent rather than cached.
     */
    private fun isTurnMetricsEnabled() = togglesService.find("is_classic_mode_turn_finish_metrics_enabled", false).isEnabled()

    private fun updateLocalGame(game: GameDTO) {
        gamesRepository.updateGame(game)
    }

    private fun rewardWinCoins(game: GameDTO) {
        val winCoins = game.coinReward
        // Credits only wins with a positive reward. For example, a win with coinReward 50 adds 50
        // COINS under the reason win_classic, while a reward of 0 or a loss adds nothing.
        if (game.isWin && winCoins > 0) {
            Wallet.increaseCurrency(Wallet.CurrencyData("COINS", winCoins.toLong()), "win_classic")
        }
    }

    /**
     * Random games map to "random"; every other game maps to "friend".
     */
    private fun getGameMode(game: GameDTO) = if (game.isRandomGame) "random" else "friend"

    private fun GameDTO.getOpponentIdLong() = this.opponentId().toLong()
}
