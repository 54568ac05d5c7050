/*
 * Builds and caches one process-wide ErrorHandler around an ErrorModule. The module is set up with
 * a table from exception classes to numeric codes, a list of per-code messages marked fatal or
 * non-fatal, the DEFAULT_ERROR code and a tracker that logs errors and reports them to analytics.
 * Both tables come from lazy properties, so they are built once, on the first getErrorHandler
 * call. Several messages carry a callback that leaves the current game in the background, through
 * Factory and the module's session configuration.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.error

import android.content.Context
import com.drabenex.preguntados.error.ErrorMessage
import com.drabenex.preguntados.error.ErrorModule
import com.drabenex.preguntados.survivalarena.SurvivalArenaModule
import com.drabenex.preguntados.survivalarena.core.action.GameNotCreatedException
import com.drabenex.preguntados.survivalarena.core.domain.exception.CurrentQuestionNotFoundException
import com.drabenex.preguntados.survivalarena.core.domain.exception.FinishPositionNotFoundException
import com.drabenex.preguntados.survivalarena.core.domain.exception.InvalidQuestionReceivedException
import com.drabenex.preguntados.survivalarena.core.domain.exception.RewardsNotFoundException
import com.drabenex.preguntados.survivalarena.core.error.ArenaNotAvailableException
import com.drabenex.preguntados.survivalarena.core.error.ArenaNotFoundException
import com.drabenex.preguntados.survivalarena.core.error.ArenaSocketException
import com.drabenex.preguntados.survivalarena.core.error.CannotBuyElixirException
import com.drabenex.preguntados.survivalarena.core.error.CantJoinArenaException
import com.drabenex.preguntados.survivalarena.core.error.CantUseRightAnswer
import com.drabenex.preguntados.survivalarena.core.error.ConfigurationNotFoundException
import com.drabenex.preguntados.survivalarena.core.error.ElixirPriceNotFoundException
import com.drabenex.preguntados.survivalarena.core.error.InvalidRoomStatusException
import com.drabenex.preguntados.survivalarena.infrastructure.Factory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeoutException

object ErrorHandlerProvider {
    /**
     * Handed to ErrorModule as its default code, and given its own Fatal message at the end of the
     * list, so this code always has a message entry.
     */
    private const val DEFAULT_ERROR = 5030L
    /**
     * Null until the first getErrorHandler call; after that the same instance is returned to every
     * caller, whatever Context it passes.
     */
    private var errorHandler: ErrorHandler? = null

    private val errorsMap: Map<Class<out Throwable>, ErrorCode> by lazy {
        buildErrorsMap()
    }

    private val errorMessages: List<ErrorMessage> by lazy {
        buildErrorMessages()
    }

    /**
     * The first call creates the ErrorModule, which forces both lazy tables and builds the
     * analytics tracker. The Context passed here is neither stored nor used to build anything, so
     * later calls just return the cached handler.
     */
    fun getErrorHandler(context: Context): ErrorHandler = context.applicationContext.run {
        if (errorHandler == null) {
            errorHandler = ErrorHandler(createErrorModule())
        }
        errorHandler!!
    }

    private fun createErrorModule() = ErrorModule(
        defaultErrorMap, errorMessageList, DEFAULT_ERROR, createErrorTracker()
    )

    private fun createErrorTracker() = SurvivalArenaErrorTracker(
        Factory.createAnalytics()
    )

    /**
     * ErrorModule takes raw Long codes, so each ErrorCode is reduced to its code; for example,
     * ArenaSocketException maps to the code of CONNECTION_ERROR.
     */
    private val defaultErrorMap: Map<Class<out Throwable>, Long>
        get() = errorsMap.mapValues { it.value.code }

    private val errorMessageList: List<ErrorMessage>
        get() = errorMessages

    /**
     * Several exceptions may share one code: the elixir price, elixir purchase and configuration
     * lookups all report CANT_BUY_ELIXIR. Codes such as INVALID_GAME_STATUS or
     * UNEXPECTED_SOCKET_CLOSE appear only in the message list, with no exception mapped to them
     * here.
     */
    private fun buildErrorsMap(): Map<Class<out Throwable>, ErrorCode> = mapOf(
        InvalidRoomStatusException::class.java to ErrorCode.INVALID_ROOM_STATUS,
        GameNotCreatedException::class.java to ErrorCode.GAME_NOT_CREATED,
        CurrentQuestionNotFoundException::class.java to ErrorCode.QUESTION_NOT_RECEIVED,
        InvalidQuestionReceivedException::class.java to ErrorCode.INVALID_QUESTION_RECEIVED,
        TimeoutException::class.java to ErrorCode.TIME_OUT_CONNECTION_SOCKET,
        CantJoinArenaException::class.java to ErrorCode.CANT_JOIN_ARENA,
        ArenaNotAvailableException::class.java to ErrorCode.ARENA_NOT_AVAILABLE,
        ArenaNotFoundException::class.java to ErrorCode.ARENA_NOT_FOUND,
        RewardsNotFoundException::class.java to ErrorCode.REWARDS_BY_POSITION_NOT_FOUND,
        FinishPositionNotFoundException::class.java to ErrorCode.FINISH_POSITION_NOT_FOUND,
        ElixirPriceNotFoundException::class.java to ErrorCode.CANT_BUY_ELIXIR,
        CannotBuyElixirException::class.java to ErrorCode.CANT_BUY_ELIXIR,
        ConfigurationNotFoundException::class.java to ErrorCode.CANT_BUY_ELIXIR,
        CantUseRightAnswer::class.java to ErrorCode.CANT_USE_RIGHT_ANSWER,
        ArenaSocketException::class.java to ErrorCode.CONNECTION_ERROR
    )

    /**
     * Each code gets one entry; where a lambda is given, it receives a Context and leaves the
     * game. Fatal does not by itself mean leaving: INVALID_ATTEMPTS and ARENA_NOT_FOUND are fatal
     * with no callback, while REWARDS_BY_POSITION_NOT_FOUND is non-fatal yet still leaves.
     */
    private fun buildErrorMessages() = listOf(
        ErrorMessage.Fatal(ErrorCode.CONNECTION_ERROR.code, {
            launchLeaveGame(it)
        }),
        ErrorMessage.Fatal(ErrorCode.INVALID_ROOM_STATUS.code, {
            launchLeaveGame(it)
        }),
        ErrorMessage.Fatal(ErrorCode.INVALID_GAME_STATUS.code, {
            launchLeaveGame(it)
        }),
        ErrorMessage.Fatal(ErrorCode.UNEXPECTED_SOCKET_CLOSE.code, {
            launchLeaveGame(it)
        }),
        ErrorMessage.Fatal(ErrorCode.GAME_NOT_CREATED.code, {
            launchLeaveGame(it)
        }),
        ErrorMessage.NonFatal(ErrorCode.QUESTION_NOT_RECEIVED.code),
        ErrorMessage.Fatal(ErrorCode.INVALID_QUESTION_RECEIVED.code, {
            launchLeaveGame(it)
        }),
        ErrorMessage.Fatal(ErrorCode.TIME_OUT_CONNECTION_SOCKET.code, {
            launchLeaveGame(it)
        }),
        ErrorMessage.Fatal(ErrorCode.INVALID_ATTEMPTS.code),
        ErrorMessage.Fatal(ErrorCode.ATTEMPTS_NOT_FOUND.code),
        ErrorMessage.NonFatal(ErrorCode.CANT_RENEW_ATTEMPTS.code),
        ErrorMessage.NonFatal(ErrorCode.NOT_ENOUGH_CREDITS.code),
        ErrorMessage.Fatal(ErrorCode.ARENA_NOT_AVAILABLE.code),
        ErrorMessage.NonFatal(ErrorCode.CANT_JOIN_ARENA.code),
        ErrorMessage.Fatal(ErrorCode.CONTINUE_WITHOUT_PRICE.code),
        ErrorMessage.Fatal(ErrorCode.ARENA_NOT_FOUND.code),
        ErrorMessage.NonFatal(ErrorCode.REWARDS_BY_POSITION_NOT_FOUND.code, {
            launchLeaveGame(it)
        }),
        ErrorMessage.NonFatal(ErrorCode.FINISH_POSITION_NOT_FOUND.code),
        ErrorMessage.Fatal(ErrorCode.CURRENT_USER_NOT_FOUND.code, {
            launchLeaveGame(it)
        }),
        ErrorMessage.Fatal(ErrorCode.COLLECT_INFO_NOT_FOUND.code),
        ErrorMessage.NonFatal(ErrorCode.CANT_COLLECT.code),
        ErrorMessage.NonFatal(ErrorCode.CANT_BUY_ELIXIR.code),
        ErrorMessage.NonFatal(ErrorCode.CANT_USE_RIGHT_ANSWER.code),
        ErrorMessage.Fatal(DEFAULT_ERROR)
    )

    /**
     * Runs detached on GlobalScope, so it is not cancelled along with any screen; it reads
     * SurvivalArenaModule.sessionConfiguration at the moment the error message fires.
     */
    private fun launchLeaveGame(context: Context) {
        GlobalScope.launch {
            // blockingAwait holds the thread until the leave-game Completable finishes, so the
            // call is moved onto the IO dispatcher rather than blocking a Default worker.
            withContext(Dispatchers.IO) {
                Factory.createLeaveGame(
                    context,
                    SurvivalArenaModule.sessionConfiguration
                ).invoke().blockingAwait()
            }
        }
    }
}
