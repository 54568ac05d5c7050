/*
 * Puts an in-memory cache in front of a remote MiniShopRepository. A stored minishop is served
 * while the single expiry shared through ttlRepository lies in the future; otherwise the remote
 * source is asked. A remote result is stored and pushes the expiry one hour ahead. An empty remote
 * result evicts that trigger, while errors pass through and leave both cache and expiry untouched.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.repository

import com.drabenex.preguntados.minishop.v8.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v8.core.repository.MiniShopRepository
import com.drabenex.preguntados.time.Time
import io.reactivex.rxjava3.core.Maybe
import java.util.Date

class MinishopCacheRepository(
    private val inMemoryMinishop: InMemoryMinishopStorage,
    private val remoteRepository: MiniShopRepository,
    private val ttlRepository: TtlRepository
) : MiniShopRepository {

    override fun get(trigger: String, language: String): Maybe<MinishopInfo> {
        val minishopInfo = inMemoryMinishop.get(trigger)
        // The cache key is the trigger alone, so a cached entry is returned whatever language is
        // asked for.
        return if (minishopInfo != null && !isExpired()) {
            Maybe.just(minishopInfo)
        } else {
            remoteRepository.get(trigger, language).doOnSuccess {
                inMemoryMinishop.save(
                    trigger,
                    it
                )
                refreshTtl()
            }.doOnComplete {
                evictTrigger(
                    trigger
                )
            }
        }
    }

    private fun evictTrigger(trigger: String) {
        inMemoryMinishop.remove(trigger)
        refreshTtl()
    }

    private fun refreshTtl() {
        val newExpiration = Time(Date().time).plusHours(1).timeInMillis
        ttlRepository.save(newExpiration)
    }

    private fun isExpired(): Boolean {
        val currentTime = Time(Date().time).timeInMillis
        return ttlRepository.get() < currentTime
    }
}
