/*
 * Wraps FindFriendsRanking so each subscription first replays the last successful ranking, if any,
 * and then fetches a fresh one, stores it and completes. A failed fetch ends the stream without an
 * error, so the subscriber sees only the cached value, or nothing on a first failure. clean()
 * drops the cache so the next subscription waits for a fetch.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.cache

import com.drabenex.preguntados.ranking.v4.core.action.FindFriendsRanking
import com.drabenex.preguntados.ranking.v4.core.domain.friends.FriendsRanking
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Observable

class CachedFindFriendsRanking(private val findFriendsRanking: FindFriendsRanking) {

    /**
     * Shared by all subscriptions and written only by a successful fetch, so it holds the latest
     * result across calls to invoke().
     */
    private var cachedFriendsRanking: FriendsRanking? = null

    /**
     * Observable.create defers the work: nothing is fetched until subscription, and each
     * subscription starts its own fetch.
     */
    operator fun invoke(): Observable<FriendsRanking> = Observable.create { emitRanking(it) }

    // Emits the cached ranking first (if any), then the freshly fetched one; errors just complete the stream
    private fun emitRanking(emitter: ObservableEmitter<FriendsRanking>) {
        cachedFriendsRanking?.also { emitter.onNext(it) }
        findFriendsRanking().subscribeBy(
            onError = { completeOnError(emitter, it) },
            onSuccess = { cacheAndEmit(emitter, it) }
        )
    }

    /**
     * The throwable is dropped, so subscribers cannot tell a failed fetch from a finished one.
     */
    private fun completeOnError(emitter: ObservableEmitter<FriendsRanking>, throwable: Throwable) {
        emitter.onComplete()
    }

    private fun cacheAndEmit(emitter: ObservableEmitter<FriendsRanking>, ranking: FriendsRanking) {
        cachedFriendsRanking = ranking
        emitter.onNext(ranking)
        emitter.onComplete()
    }

    fun clean() {
        cachedFriendsRanking = null
    }

}
