package com.drabenex.preguntados.trivialive.v3.core.action

import com.drabenex.preguntados.trivialive.v3.core.repository.GameRepository
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics

import k.a.t

class FindGameError(actionDataObserver: t<ErrorData>,
                    private val gameRepository: GameRepository,
                    private val gameAnalytics: GameAnalytics) {

    /**
     * Built once per instance, so every invoke call returns this same stream. Each error is
     * tracked against the game first, then reduced to its code.
     */
    private val sharedActionDataObserver: t<Long> = actionDataObserver
            .flatMap(this::trackGameError)
            .map(ErrorCodeMapper)
            .share()

    /**
     * Reports the error with the current game's id, then passes the original error data on
     * unchanged.
     */
    private fun trackGameError(errorData: ErrorData): t<ErrorData> {
        return gameRepository.find()
                .d { game ->
                    gameAnalytics.trackError(game.gameId, errorData.errorCode, errorData.description)
                }
                .f(ErrorDataProvider(errorData))
                .j()
    }

    operator fun invoke(): t<Long> {
        return sharedActionDataObserver
    }

    data class ErrorData(val errorCode: Long, val description: String)

}
