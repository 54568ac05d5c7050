/*
 * Turns a stored start time into a checked elapsed interval. The start is looked up by referral
 * and removed, then subtracted from the clock's current milliseconds.
 */
package com.drabenex.preguntados.analytics.timeanalyzer.domain.service

import com.drabenex.preguntados.analytics.core.domain.Clock
import com.drabenex.preguntados.analytics.timeanalyzer.domain.exception.InvalidIntervalTimeException
import com.drabenex.preguntados.analytics.timeanalyzer.domain.exception.NoInitialTimeSetException
import com.drabenex.preguntados.analytics.timeanalyzer.domain.repository.TimeRepository

class TimeAnalyzerService(private val timeRepository: TimeRepository, private val clock: Clock) {
    /**
     * Only strictly positive intervals pass. For example, a start of 1000 with now at 1000 gives
     * 0, which throws InvalidIntervalTimeException.
     */
    fun checkedIntervalSince(since: Long): Long {
        return elapsedSince(since).let { time ->
            when (time > 0) {
                true -> time
                else -> throw InvalidIntervalTimeException(time)
            }
        }
    }

    fun elapsedSince(since: Long) = clock.now().timeInMillis - since

    fun solveIntervalTimeFor(referral: String): Long {
        // The entry is removed before the interval is checked. A rejected interval still uses up
        // the start time, so a second call for that referral throws NoInitialTimeSetException.
        return (timeRepository.get(referral)
                ?: throw NoInitialTimeSetException(referral)).
                also { timeRepository.remove(referral) }.
                let { since ->
                    checkedIntervalSince(since)
                }
    }
}
