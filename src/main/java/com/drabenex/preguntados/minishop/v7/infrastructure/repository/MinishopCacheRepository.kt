package com.drabenex.preguntados.minishop.v7.infrastructure.repository

import com.drabenex.preguntados.minishop.v7.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v7.core.repository.RemoteMiniShopRepository
import com.drabenex.preguntados.time.Time

import ht.l_2

import java.util.Date

class MinishopCacheRepository(
    private val inMemoryMinishop: InMemoryLocalMinishopRepository,
    private val remoteRepository: RemoteMiniShopRepository,
    private val ttlRepository: TtlRepository
) : RemoteMiniShopRepository {

    // Serves the cached minishop while the TTL is valid, otherwise fetches it and caches the result
    override fun get(trigger: String, language: String): l_2<MinishopInfo> {
        // One shared TTL covers every trigger, so fetching or failing for any trigger extends the
        // lifetime of all cached entries.
        return inMemoryMinishop.get(trigger)
            ?.takeIf { !isExpired() }
            ?.let { l_2.y(it) }
            ?: remoteRepository.get(trigger, language)
                .l { minishop ->
                    inMemoryMinishop.save(trigger, minishop)
                    refreshTtl()
                }
                .i {
                    // A failed fetch drops the cached entry and still restarts the TTL.
                    removeFromCache(trigger)
                }
    }

    /**
     * Expired once the stored expiry time is earlier than now.
     */
    fun isExpired(): Boolean {
        val now = Time(Date().time).timeInMillis
        return ttlRepository.get() < now
    }

    fun refreshTtl() {
        // Expiry is set one hour ahead: saved at 10:00, it expires after 11:00.
        val newTtl = Time(Date().time).plusHours(1).timeInMillis
        ttlRepository.save(newTtl)
    }

    private fun removeFromCache(trigger: String) {
        inMemoryMinishop.remove(trigger)
        refreshTtl()
    }

}
