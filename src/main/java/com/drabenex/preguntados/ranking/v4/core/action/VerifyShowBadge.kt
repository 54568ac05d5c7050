/*
 * Decides whether to show the badge at a given time. It returns true when not forced, and either
 * the season finish time has passed or feedback is pending, provided that finish date is not the
 * one already notified. The pending-feedback check comes from an injected function that is
 * evaluated on every call.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.core.repository.FinishDateRepository
import com.drabenex.preguntados.ranking.v4.core.repository.NotifiedEndSeasonDateRepository
import com.drabenex.preguntados.time.Time

class VerifyShowBadge(private val finishDateRepository: FinishDateRepository,
                      private val notifiedEndSeasonDateRepository: NotifiedEndSeasonDateRepository,
                      private val isPendingFeedback: () -> Boolean) {

    /**
     * The caller supplies the current time rather than it being read here.
     */
    fun invoke(actualTime: Time, force: Boolean): Boolean {
        val finishTime = finishDateRepository.find()
        val isFinished = actualTime isAfterIfPresent finishTime
        // This runs before the condition is checked, so the supplied function is called even when
        // force is true.
        val pendingFeedback = hasPendingFeedback()

        if (!force &&
            (isFinished || pendingFeedback) &&
            (finishTime?.isNotNotifiedEnd() ?: true))
            return true

        return false
    }

    private infix fun Time.isAfter(other: Time) = compareTo(other) > 0

    private infix fun Time.isAfterIfPresent(other: Time?) =
        other?.let { this isAfter it } ?: false

    // True when no end of season was notified yet, or the notified one is a different date
    private fun Time.isNotNotifiedEnd() =
        notifiedEndSeasonDateRepository.find()?.let { notifiedTime -> notifiedTime != this } ?: true

    private fun hasPendingFeedback(): Boolean = isPendingFeedback.invoke()
}
