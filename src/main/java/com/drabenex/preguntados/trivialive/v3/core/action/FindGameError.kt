/*
 * Turns incoming error data into a stream of error codes, reporting each error to analytics with
 * the current game's id before its code is emitted.
 */
package com.drabenex.preguntados.trivialive.v3.core.action

import com.drabenex.preguntados.trivialive.v3.core.repository.GameRepository
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics

import io.reactivex.Observable

class FindGameError(actionDataObserver: Observable<ErrorData>,
                    private val gameRepository: GameRepository,
                    private val gameAnalytics: GameAnalytics) {

    /**
     * share() makes every caller of invoke use one upstream subscription, so each error is tracked
     * once however many subscribers listen. flatMap may emit codes out of order if the lookups
     * finish out of order.
     */
    private val sharedActionDataObserver: Observable<Long> = actionDataObserver
            .flatMap(this::trackGameError)
            .map(ErrorCodeMapper)
            .share()

    /**
     * The error is emitted again only after the game lookup succeeds.
     */
    private fun trackGameError(errorData: ErrorData): Observable<ErrorData> {
        return gameRepository.find()
                .doOnSuccess { game ->
                    gameAnalytics.trackError(game.gameId, errorData.errorCode, errorData.description)
                }
                .map(ErrorDataProvider(errorData))
                .toObservable()
    }

    operator fun invoke(): Observable<Long> {
        return sharedActionDataObserver
    }

    data class ErrorData(val errorCode: Long, val description: String)

}
