/*
 * Yields a notification count of 1 once LastCheck reports that it has expired for a 12-hour
 * duration, and 0 otherwise. The count never exceeds one.
 */
package com.drabenex.preguntados.features.core.domain

import com.drabenex.preguntados.placements.LastCheck
import com.drabenex.preguntados.time.duration.Duration

class ElreRioEvents(private val lastCheck: LastCheck) {

    fun calculateNotificationCount(): Int {
        return if (ladderNotificationShouldBeVisible()) {
            1
        } else {
            0
        }
    }

    private fun ladderNotificationShouldBeVisible(): Boolean {
        return lastCheck.hasExpired(Duration.hours(12L))
    }

}
