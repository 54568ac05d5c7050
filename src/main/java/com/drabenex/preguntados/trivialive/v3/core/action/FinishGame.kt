/*
 * For each finish action that arrives, checks whether rounds remain and reports an unexpected
 * finish if so, then loads the stored game, marks it finished and saves it. It then tracks the
 * outcome, builds a GameResult and pushes the reward to the subject on a win. The result is
 * emitted only after leaving the game completes.
 */
package com.drabenex.preguntados.trivialive.v3.core.action

import com.drabenex.preguntados.trivialive.v3.core.domain.Game
import com.drabenex.preguntados.trivialive.v3.core.domain.Game.State.WON
import com.drabenex.preguntados.trivialive.v3.core.domain.GameResult
import com.drabenex.preguntados.trivialive.v3.core.domain.Player
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.Reward
import com.drabenex.preguntados.trivialive.v3.core.repository.GameRepository
import com.drabenex.preguntados.trivialive.v3.core.repository.RoundProgressRepository
import com.drabenex.preguntados.trivialive.v3.core.service.ClientErrorService
import com.drabenex.preguntados.trivialive.v3.core.service.ClientErrorService.ClientError.UNEXPECTED_GAME_FINISHED
import com.drabenex.preguntados.trivialive.v3.core.service.GameService
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.Subject

class FinishGame constructor(private val actionDataObservable: Observable<ActionData>,
                             private val gameRepository: GameRepository,
                             private val roundProgressRepository: RoundProgressRepository,
                             private val gameAnalytics: GameAnalytics,
                             private val clientErrorService: ClientErrorService,
                             private val rewardSubject: Subject<Reward>,
                             private val gameService: GameService) {

    /**
     * The game is saved as finished before tracking, so the analytics see the final state. The
     * result waits for leaveGame to complete, so a failure there ends the stream with an error
     * instead of a result.
     */
    operator fun invoke(): Observable<GameResult> = actionDataObservable
            .flatMap { handleActionData(it) }
            .flatMapSingle { actionData ->
                gameRepository.find()
                        .flatMap { finishGame(it) }
                        .doOnSuccess { trackFinishGame(it, actionData) }
                        .map { game -> createGameResult(actionData, game) }
                        .doOnSuccess { notifyRewardWhenGameHasBeenWon(it) }
            }
            .flatMap { gameResult ->
                gameService.leaveGame().andThen(Observable.just(gameResult))
            }

    private fun notifyRewardWhenGameHasBeenWon(it: GameResult) {
        if (it.hasWon) {
            // Only won games reach the subject; losses push nothing.
            rewardSubject.onNext(it.reward)
        }
    }

    private fun notifyUnexpectedGameFinished() {
        clientErrorService.notify(UNEXPECTED_GAME_FINISHED)
    }

    // Reports an unexpected finish while rounds remain, then passes the action data on.
    private fun handleActionData(actionData: ActionData): Observable<ActionData> {
        // An empty lookup or an error in the round check still yields the action data, so a failed
        // check never blocks finishing.
        return FinishGameKt.doIfTrue(hasMoreRounds()) {
            notifyUnexpectedGameFinished()
        }.map { actionData }.defaultIfEmpty(actionData).onErrorReturnItem(actionData)
            .toObservable()
    }

    private fun hasMoreRounds(): Maybe<Boolean> {
        return roundProgressRepository.findCurrent()
            .map {
                // For example, round 3 of 5 gives true and an unexpected-finish error is reported,
                // while round 5 of 5 gives false.
                it.roundNumber < it.totalRounds
            }
    }

    private fun finishGame(game: Game): Single<Game> {
        // finish changes this same instance, which is then saved and returned once the save
        // completes.
        game.finish()
        return gameRepository.put(game).toSingle { game }
    }

    private fun trackFinishGame(game: Game, it: ActionData) {
        // Any state other than WON is tracked as a lost game.
        if (game.state == WON)
            gameAnalytics.trackFinishWonGame(game.gameId, it.reward)
        else
            gameAnalytics.trackFinishLostGame(game.gameId, it.reward)
    }

    /**
     * Whether the game was won comes from the game state, not from the winners list in the action
     * data.
     */
    private fun createGameResult(it: ActionData, game: Game) =
            GameResult(it.toPlayers(), it.reward, game.state == WON, it.totalWinners)

    private fun ActionData.toPlayers(): List<Player> {
        return winners.map { Player(it.id, it.name, it.facebookId) }
    }

    data class ActionData(val winners: List<PlayerData>, val reward: Reward, val totalWinners: Int) {
        data class PlayerData(val id: Long, val name: String, val facebookId: String)
    }
}
