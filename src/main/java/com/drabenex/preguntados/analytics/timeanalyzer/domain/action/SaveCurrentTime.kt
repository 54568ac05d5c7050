/*
 * Stores the clock's current milliseconds under the referral key. With the in-memory repository, a
 * later call for the same key replaces the earlier start time.
 */
package com.drabenex.preguntados.analytics.timeanalyzer.domain.action

import com.drabenex.preguntados.analytics.core.domain.Clock
import com.drabenex.preguntados.analytics.timeanalyzer.domain.repository.TimeRepository

class SaveCurrentTime(private val repository: TimeRepository, private val clock: Clock) {

    fun recordTimeFor(referral:String) = repository.put(referral, clock.now().timeInMillis)
}
