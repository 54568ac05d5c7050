/*
 * Decides whether the end of the season should be announced now: true only when not forced, the
 * stored finish time has passed, and that finish time differs from the last notified end date. The
 * current time is read once per call, and both repositories are only read, never written.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.core.repository.FinishDateRepository
import com.drabenex.preguntados.ranking.v4.core.repository.NotifiedEndSeasonDateRepository
import com.drabenex.preguntados.time.Time

class VerifySeasonEnd(private val finishDateRepository: FinishDateRepository,
                      private val notifiedEndSeasonDateRepository: NotifiedEndSeasonDateRepository) {

    /**
     * Passing force as true always yields false, whatever the dates are.
     */
    fun invoke(force: Boolean): Boolean {
        val actualTime = Time.now()
        val finishTime = finishDateRepository.find()
        val isFinished = actualTime isAfterIfPresent finishTime

        // The !! is reached only when isFinished is true, and that requires finishTime to be
        // non-null, so it cannot throw here.
        if (!force &&
            isFinished &&
            finishTime!!.isNotNotifiedEnd())
            return true

        return false
    }

    private infix fun Time.isAfter(other: Time) = compareTo(other) > 0

    /**
     * A missing finish date counts as not passed, and an equal time also counts as not passed
     * because isAfter needs a strictly greater comparison.
     */
    private infix fun Time.isAfterIfPresent(other: Time?) =
        other?.let { this isAfter it } ?: false

    // True when no end of season was notified yet, or the notified one is a different date
    private fun Time.isNotNotifiedEnd() =
        notifiedEndSeasonDateRepository.find()?.let { notifiedTime -> notifiedTime != this } ?: true

}
