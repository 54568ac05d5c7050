/*
 * Joins the ranking through the service and then tracks the join. A failure from either step is
 * turned into a JoinException. The error mapper discards the original throwable, so callers only
 * ever see JoinException and never the underlying cause.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.core.domain.exception.JoinException
import com.drabenex.preguntados.ranking.v4.core.service.JoinRankingService
import com.drabenex.preguntados.ranking.v4.core.tracking.RankingAnalytics
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class Join(
    private val service: JoinRankingService,
    private val analytics: RankingAnalytics
) {

    operator fun invoke(): Completable {
        return service.joinRanking()
            .andThen(trackJoinAction())
            .onErrorResumeNext(JoinErrorMapper)
    }

    private fun trackJoinAction(): Completable {
        // fromCallable defers the tracking call until the join step completes, so a failed join is
        // never tracked.
        return Completable.fromCallable { analytics.trackJoin() }
    }

    private object JoinErrorMapper : Function<Throwable, CompletableSource> {

        override fun apply(throwable: Throwable): CompletableSource {
            return mapToJoinException(throwable)
        }

        private fun mapToJoinException(throwable: Throwable) = Completable.error(JoinException())
    }
}
