/*
 * Reports whether no-ads is in effect: the toggle must be on, and a cached status must exist and
 * not be expired by the clock.
 */
package com.drabenex.preguntados.noads.core.actions

import com.drabenex.preguntados.noads.core.domain.NoAdsStatus
import com.drabenex.preguntados.noads.core.repository.CachedRepository
import com.drabenex.preguntados.noads.core.service.ClockService

class IsNoAdsActive(
    private val isToggleEnabled: Boolean,
    private val cachedRepository: CachedRepository,
    private val clock: ClockService
) {

    /**
     * The comparison is strict, so a status expiring exactly now still counts as active.
     */
    fun isExpired(status: NoAdsStatus) = clock.currentTime > status.expirationTime

    operator fun invoke(): Boolean {
        if (!isToggleEnabled) {
            return false
        }

        return  cachedRepository.getStatus()?.let {
            !isExpired(it)
        } ?: false
    }
}
