/*
 * Decides expiry from the stored check time and the clock. Calling updateToNow saves clock.now(),
 * and hasExpired later compares against that saved time.
 */
package com.drabenex.preguntados.elrerio.lobby.infrastructure.lastcheck

import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock
import com.drabenex.preguntados.elrerio.lobby.core.domain.lastcheck.LastCheck
import com.drabenex.preguntados.elrerio.lobby.core.domain.lastcheck.LastCheckRepository
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.duration.Duration
import com.drabenex.preguntados.time.plus

class LastCheckService(
    private val lastCheckRepository: LastCheckRepository,
    private val clock: Clock
) : LastCheck {

    /**
     * Expiry needs a strictly later time. For example, with a check at 1000 ms and a duration of
     * 500 ms, now equal to 1500 is not expired but 1501 is.
     */
    fun isExpired(expirationPeriod: Time, duration: Duration): Boolean =
        clock.now().isAfter(expirationPeriod + duration)

    override fun hasExpired(expirationPeriod: Duration): Boolean {
        val lastCheck = lastCheckRepository.findBy()
        // When no check time is stored, the result counts as expired, so the first check always
        // passes.
        return lastCheck?.let {
            isExpired(it, expirationPeriod)
        } ?: true
    }

    override fun updateToNow() {
        lastCheckRepository.putCheck(clock.now())
    }

}
