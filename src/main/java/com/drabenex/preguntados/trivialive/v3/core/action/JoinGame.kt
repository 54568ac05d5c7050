/*
 * Joins a live game: stores a fresh game record, asks the game service to join, then reads the
 * stored game back to check it ended. Store or join failures become client error notifications and
 * still reach the subscriber.
 */
package com.drabenex.preguntados.trivialive.v3.core.action

import com.drabenex.preguntados.trivialive.v3.core.domain.Game
import com.drabenex.preguntados.trivialive.v3.core.repository.GameRepository
import com.drabenex.preguntados.trivialive.v3.core.service.ClientErrorService
import com.drabenex.preguntados.trivialive.v3.core.service.ClientErrorService.ClientError.CONNECTION_ERROR
import com.drabenex.preguntados.trivialive.v3.core.service.ClientErrorService.ClientError.INVALID_SOCKET_MESSAGE
import com.drabenex.preguntados.trivialive.v3.core.service.ClientErrorService.ClientError.NO_MESSAGE_RECEIVED
import com.drabenex.preguntados.trivialive.v3.core.service.ClientErrorService.ClientError.UNEXPECTED_SOCKET_CLOSE
import com.drabenex.preguntados.trivialive.v3.core.service.GameService
import com.drabenex.preguntados.trivialive.v3.core.service.InvalidSocketMessageException

import java.util.concurrent.TimeoutException

import io.reactivex.Completable

class JoinGame(private val gameService: GameService, private val clientErrorService: ClientErrorService, private val gameRepository: GameRepository) {

    /**
     * The error hook precedes the final check, so only put or join failures are reported, and
     * those failures skip the check.
     */
    operator fun invoke(gameId: Long) = gameRepository.put(Game(gameId, Game.State.NEW, false))
            .andThen(gameService.joinGame(gameId))
            .doOnError { e -> handleError(e) }
            .andThen(checkGameFinished())

    private fun checkGameFinished(): Completable =
            gameRepository.find().doOnSuccess { game ->
                if (!game.isFinished()) {
                    // Join completing before the stored game finished counts as the socket closing
                    // early.
                    clientErrorService.notify(UNEXPECTED_SOCKET_CLOSE)
                }
            }.ignoreElement()

    /**
     * Unrecognised exceptions fall back to a connection error with a description.
     */
    private fun handleError(e: Throwable) {
        if (e is InvalidSocketMessageException) {
            clientErrorService.notify(INVALID_SOCKET_MESSAGE)
        } else if (e is TimeoutException) {
            clientErrorService.notify(NO_MESSAGE_RECEIVED)
        } else {
            clientErrorService.notify(CONNECTION_ERROR, describeError(e))
        }
    }

    /**
     * An IOException with message reset gives IOException:reset; a null message gives IOException:
     * with nothing after the colon.
     */
    private fun describeError(e: Throwable) = "${e.javaClass.simpleName}:${e.message ?: ""}"
}
