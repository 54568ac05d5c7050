/*
 * Clears notifications through the notifications service and returns the result as a Completable.
 * Any failure from the clearing is replaced with a CleanNotificationsException that drops the
 * original cause, so callers handle a single error type whatever went wrong underneath.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.core.domain.exception.CleanNotificationsException
import com.drabenex.preguntados.ranking.v4.core.service.NotificationsService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class StartRanking(
    private val notificationsService: NotificationsService
) {

    operator fun invoke(): Completable {
        return notificationsService
            .cleanNotifications()
            .onErrorResumeNext(CleanNotificationsErrorMapper)
    }

    private object CleanNotificationsErrorMapper : Function<Throwable, CompletableSource> {
        override fun apply(throwable: Throwable): CompletableSource {
            return mapToCleanNotificationsException(throwable)
        }

        /**
         * The incoming throwable is ignored; a new exception is built for every failure.
         */
        private fun mapToCleanNotificationsException(throwable: Throwable) =
            Completable.error(CleanNotificationsException())
    }
}
