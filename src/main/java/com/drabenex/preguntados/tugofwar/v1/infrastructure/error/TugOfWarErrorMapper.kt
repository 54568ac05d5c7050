/*
 * Turns any Throwable into an Error carrying a numeric code plus the original throwable as its
 * cause. Network failures, tug-of-war core exceptions and attempts exceptions each get a fixed
 * code. Anything else falls back to UNKNOWN_ERROR_CODE, which TugOfWarErrorTracker compares
 * against to decide whether to report the throwable to the external error tracker.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.error

import com.drabenex.preguntados.attempts.core.domain.error.AttemptsNotFoundException
import com.drabenex.preguntados.attempts.core.domain.error.CantRenewAttemptsException
import com.drabenex.preguntados.attempts.core.domain.error.InvalidAttemptsException
import com.drabenex.preguntados.attempts.core.domain.error.NotEnoughCreditsException
import com.drabenex.preguntados.tugofwar.v1.core.exception.ConfigurationNotCreatedException
import com.drabenex.preguntados.tugofwar.v1.core.exception.GameNotCreatedException
import com.drabenex.preguntados.tugofwar.v1.core.exception.NoResponseOnAnswerException
import com.drabenex.preguntados.tugofwar.v1.core.exception.PlayerIsNotInATeamException
import com.drabenex.preguntados.tugofwar.v1.core.exception.PlayerRewardsNotFound
import com.drabenex.preguntados.tugofwar.v1.core.exception.PlayerScoreNotFound
import com.drabenex.preguntados.tugofwar.v1.core.exception.PlayerTeamScoreNotFound
import com.drabenex.preguntados.tugofwar.v1.core.exception.QuestionNotFoundForPlayerException
import com.drabenex.preguntados.tugofwar.v1.core.exception.QuestionResultNotFound
import com.drabenex.preguntados.tugofwar.v1.core.exception.RoomNotCreatedException
import com.drabenex.preguntados.tugofwar.v1.error.domain.Error
import com.drabenex.preguntados.tugofwar.v1.error.service.ErrorMapper
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class TugOfWarErrorMapper : ErrorMapper {

    companion object {
        /**
         * The fallback code for unmatched throwables. It is public because TugOfWarErrorTracker
         * compares against it, so changing the value here changes what the tracker reports.
         */
        const val UNKNOWN_ERROR_CODE = 4250L
    }

    override fun map(throwable: Throwable): Error =
        when (throwable) {
            is SocketTimeoutException -> createError(4210L, throwable)
            is TimeoutException -> createError(4210L, throwable)
            is ConnectException -> createError(4211L, throwable)
            is EOFException -> createError(4212L, throwable)
            is RoomNotCreatedException -> createError(4202L, throwable)
            is ConfigurationNotCreatedException -> createError(4203L, throwable)
            is GameNotCreatedException -> createError(4204L, throwable)
            is PlayerIsNotInATeamException -> createError(4205L, throwable)
            is QuestionNotFoundForPlayerException -> createError(4206L, throwable)
            is QuestionResultNotFound -> createError(4207L, throwable)
            is PlayerScoreNotFound -> createError(4224L, throwable)
            is PlayerRewardsNotFound -> createError(4226L, throwable)
            is PlayerTeamScoreNotFound -> createError(4227L, throwable)
            is InvalidAttemptsException -> createError(4228L, throwable)
            is AttemptsNotFoundException -> createError(4229L, throwable)
            is CantRenewAttemptsException -> createError(4230L, throwable)
            is NotEnoughCreditsException -> createError(4231L, throwable)
            is NoResponseOnAnswerException -> createError(4240L, throwable)
            else -> createError(UNKNOWN_ERROR_CODE, throwable)
        }

    /**
     * Every branch of map funnels through here, so the Error shape is decided in one place.
     */
    fun createError(code: Long, cause: Throwable): Error = Error(code, cause)
}
