/*
 * Decides expiry from the repository's stored check time and the clock, and records the clock's
 * current time as the new check.
 */
package com.drabenex.preguntados.placements.service

import com.drabenex.preguntados.events.di.Clock
import com.drabenex.preguntados.placements.LastCheck
import com.drabenex.preguntados.placements.repository.LastCheckRepository
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.duration.Duration
import com.drabenex.preguntados.time.plus

internal class LastCheckService(
    private val lastCheckRepository: LastCheckRepository,
    private val clock: Clock
) : LastCheck {

    override fun hasExpired(expirationPeriod: Duration): Boolean {
        val lastCheck = lastCheckRepository.findBy()
        return when (lastCheck) {
            // A repository returning no time counts as expired.
            null -> true
            else -> lastCheck.isPeriodElapsed(expirationPeriod)
        }
    }

    /**
     * A check stored at 10:00 with a one-hour period expires once the clock reads after 11:00, as
     * judged by Time.isAfter.
     */
    private fun Time.isPeriodElapsed(expirationPeriod: Duration): Boolean =
        clock.currentTime().isAfter(plus(expirationPeriod))

    override fun updateToNow() {
        lastCheckRepository.putCheck(clock.currentTime())
    }

}
