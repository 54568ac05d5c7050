/*
 * Time-based reset rule that compares a period in seconds, held as milliseconds, with the time
 * elapsed since lastResetTime, which starts at now or 0.
 */
package com.drabenex.ads.core.capping.domain

class ResetByPeriodPolicy(val periodInSeconds: Int, now: Long = 0) : ResetPolicy {
    private val periodInMillis = periodInSeconds * 1000
    var lastResetTime = now
        private set
    /**
     * For example, 3725 formats as 1h2m5s.
     */
    private fun Int.formatPeriod(): String {
        val sec = this % 60
        val min = ((this / 60) % 60)
        val hour = (this / 3600)

        return "${hour}h${min}m${sec}s"
    }

    override fun check(now: Long, peek: Boolean, onReset: () -> Unit) {
        // Fires at exactly one period: with period 60, lastResetTime 0 and now 60_000, it
        // triggers. A non-peek call also moves lastResetTime to now.
        if (now - lastResetTime >= periodInMillis) {
            if (!peek) {
                lastResetTime = now
            }
            onReset.invoke()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ResetByPeriodPolicy

        if (periodInSeconds != other.periodInSeconds) return false
        // Equality includes lastResetTime, so the same period reset at different times is not
        // equal.
        if (lastResetTime != other.lastResetTime) return false

        return true
    }

    fun expired(now: Long) = (now - lastResetTime) >= periodInMillis

    override fun hashCode(): Int {
        var result = periodInSeconds
        result = 31 * result + lastResetTime.hashCode()
        return result
    }

    override fun toString() =
        "ResetByPeriod(${periodInSeconds.formatPeriod()})"
}
