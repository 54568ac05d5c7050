/*
 * Returns 1 when the tug-of-war last check has expired for a 12-hour duration or the feature's
 * attempts-reset time has passed, and 0 otherwise.
 */
package com.drabenex.preguntados.features.core.domain

import com.drabenex.preguntados.events.di.Clock
import com.drabenex.preguntados.placements.LastCheck
import com.drabenex.preguntados.time.duration.Duration

class TugOfWarNotificationCounter(
    private val featureWithAttemptsEvents: FeatureWithAttemptsEvents,
    private val clock: Clock,
    private val lastCheck: LastCheck
) {
    private companion object {
        const val NO_NOTIFICATION = 0
        const val NOTIFICATION = 1
    }

    /**
     * A null reset time counts as not due. shouldNotify checks the last check first, so this runs
     * only when that check has not expired.
     */
    private fun isAttemptsResetDue() = featureWithAttemptsEvents.getTimeToResetAttempts()?.let {
        clock.currentTime().isAfter(it)
    } ?: false

    private fun shouldNotify(): Boolean =
        isLastCheckExpired() || isAttemptsResetDue()

    private fun isLastCheckExpired() =
        lastCheck.hasExpired(Duration.hours(12L))

    fun calculate() =
        if (shouldNotify()) NOTIFICATION else NO_NOTIFICATION
}
