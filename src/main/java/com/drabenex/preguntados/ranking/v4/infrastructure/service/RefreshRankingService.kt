/*
 * Decides when cached ranking data must be reloaded. A refresh is needed until notifyUpdated is
 * first called, again after markAsNeedToRefresh, or once TTL_IN_MINUTES have passed since the last
 * update by the injected clock.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.drabenex.preguntados.ranking.v4.clock.ClockService
import com.drabenex.preguntados.ranking.v4.clock.domain.Clock
import com.drabenex.preguntados.time.Time

class RefreshRankingService(
    private val clockService: ClockService
) {

    private var lastUpdate: Time? = null
    private var needsToRefresh = true

    fun notifyUpdated() {
        lastUpdate = clock().now()
        needsToRefresh = false
    }

    fun clock(): Clock = clockService.clock

    /**
     * With no update recorded the expiration is null, so this returns true. For example, after an
     * update at minute 0 the expiration is minute 10, and the data counts as expired only once the
     * clock is past minute 10.
     */
    fun isExpired() = computeExpiration()?.isBefore(clock().now()) ?: true

    fun computeExpiration(): Time? = lastUpdate?.plusMinutes(TTL_IN_MINUTES)

    fun markAsNeedToRefresh() {
        needsToRefresh = true
    }

    fun needsRefresh() = needsToRefresh || isExpired()

    companion object {
        const val TTL_IN_MINUTES: Int = 10
    }
}
