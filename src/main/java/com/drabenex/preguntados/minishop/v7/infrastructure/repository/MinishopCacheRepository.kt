/*
 * Wraps a remote minishop repository with an in-memory cache keyed by trigger, plus one expiry
 * timestamp that is kept in a TtlRepository and shared by all triggers. A remote hit stores the
 * result and pushes the expiry forward, while an empty remote result drops the trigger and also
 * pushes it forward.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.repository

import com.drabenex.preguntados.minishop.v7.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v7.core.repository.RemoteMiniShopRepository
import com.drabenex.preguntados.time.Time

import io.reactivex.rxjava3.core.Maybe

import java.util.Date

class MinishopCacheRepository(
    private val inMemoryMinishop: InMemoryLocalMinishopRepository,
    private val remoteRepository: RemoteMiniShopRepository,
    private val ttlRepository: TtlRepository
) : RemoteMiniShopRepository {

    // Serves the cached minishop while the TTL is valid, otherwise fetches it and caches the result
    override fun get(trigger: String, language: String): Maybe<MinishopInfo> {
        // An expired entry is skipped but not removed here; only the remote outcome replaces or
        // removes it.
        return inMemoryMinishop.get(trigger)
            ?.takeIf { !isExpired() }
            ?.let { Maybe.just(it) }
            ?: remoteRepository.get(trigger, language)
                .doOnSuccess { minishop ->
                    inMemoryMinishop.save(trigger, minishop)
                    refreshTtl()
                }
                .doOnComplete {
                    removeFromCache(trigger)
                }
    }

    fun isExpired(): Boolean {
        val now = Time(Date().time).timeInMillis
        // A stored time strictly before now counts as expired.
        return ttlRepository.get() < now
    }

    fun refreshTtl() {
        val newTtl = Time(Date().time).plusHours(1).timeInMillis
        ttlRepository.save(newTtl)
    }

    private fun removeFromCache(trigger: String) {
        inMemoryMinishop.remove(trigger)
        refreshTtl()
    }

}
