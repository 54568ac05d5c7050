/*
 * Reads the cached no-ads status's expiration in seconds, returning 0 when nothing is cached.
 */
package com.drabenex.preguntados.noads.core.actions

import com.drabenex.preguntados.noads.core.repository.CachedRepository

class GetNoAdsExpirationDateInSeconds(
    private val cachedRepository: CachedRepository
) {

    operator fun invoke(): Int {
        return cachedRepository.getStatus()?.expirationTimeInSeconds ?: 0
    }
}
