/*
 * Loads the top-players ranking for a user and season, cache first. An in-memory repository lookup
 * is wrapped in a Maybe, and only when it completes empty is the remote result used, mapped to
 * domain objects and stored back in the cache. A NoSuchElementException, which toSingle raises
 * when both sources are empty, becomes TopPlayersNotFoundException, while other errors pass
 * through unchanged.
 */
package com.drabenex.preguntados.ranking.v4.core.action.topPlayers

import com.drabenex.preguntados.ranking.v4.core.domain.exception.TopPlayersNotFoundException
import com.drabenex.preguntados.ranking.v4.core.domain.topPlayers.TopPlayersRanking
import com.drabenex.preguntados.ranking.v4.core.service.FindTopPlayersService
import com.drabenex.preguntados.ranking.v4.core.service.TopPlayerResponse
import com.drabenex.preguntados.ranking.v4.core.service.TopPlayersRankingResponse
import com.drabenex.preguntados.ranking.v4.infrastructure.repository.InMemoryTopPlayersRankingRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter

class GetTopPlayers(private val findTopPlayersService: FindTopPlayersService,
                    private val topPlayersRepository: InMemoryTopPlayersRankingRepository) {

    fun invoke(userId: Long, seasonId: Long): Single<TopPlayersRanking> =
        findCachedRanking(userId, seasonId)
            .switchIfEmpty(fetchRemoteRanking(userId, seasonId))
            .toSingle()
            .onErrorResumeNext { throwable: Throwable -> toErrorSingle(throwable) }

    private fun findCachedRanking(userId: Long, seasonId: Long) =
        Maybe.create<TopPlayersRanking> { emitter ->
            emitRankingFromCache(userId, seasonId, emitter)
        }

    private fun emitRankingFromCache(userId: Long,
                                     seasonId: Long,
                                     emitter: MaybeEmitter<TopPlayersRanking>) {
        // A hit emits onSuccess and a miss calls onComplete, ending the Maybe empty. The let block
        // yields Unit, which is non-null, so the elvis onComplete runs only when find returns
        // null.
        topPlayersRepository.find(userId, seasonId)?.let {
            emitter.onSuccess(it)
            Unit
        } ?: emitter.onComplete()
    }

    /**
     * Results are mapped before doOnSuccess, so the cache stores the same domain type the cache
     * branch emits; a failed fetch skips the put.
     */
    private fun fetchRemoteRanking(userId: Long,
                                   seasonId: Long) =
        findTopPlayersService.find(userId, seasonId)
            .map { toTopPlayersRanking(it) }
            .doOnSuccess { cacheRanking(userId, seasonId, it) }

    private fun toTopPlayersRanking(response: TopPlayersRankingResponse) =
        TopPlayersRanking(
            topPlayers = response.topPlayers.toTopPlayers(),
            currentPlayer = response.currentPlayer.toTopPlayer()
        )

    private fun cacheRanking(userId: Long,
                             seasonId: Long,
                             ranking: TopPlayersRanking) {
        topPlayersRepository.put(userId, seasonId, ranking)
    }

    private fun List<TopPlayerResponse>.toTopPlayers() =
        map { it.toTopPlayer() }

    /**
     * Only NoSuchElementException is translated; for example, a cache miss followed by an empty
     * remote Maybe ends here as TopPlayersNotFoundException.
     */
    private fun toErrorSingle(throwable: Throwable): Single<TopPlayersRanking> =
        if (throwable is NoSuchElementException)
            Single.error(TopPlayersNotFoundException())
        else
            Single.error(throwable)

}
