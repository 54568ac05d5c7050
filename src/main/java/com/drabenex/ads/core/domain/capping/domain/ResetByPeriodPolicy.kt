/*
 * Decides whether a fixed period, given in seconds but compared in milliseconds, has passed since
 * the last reset time. check can run the reset callback with or without moving that time forward,
 * while expired only answers the question.
 */
package com.drabenex.ads.core.domain.capping.domain

class ResetByPeriodPolicy(
    val periodInSeconds: Int,
    lastResetTime: Long = 0L
) : ResetPolicy {

    private val periodInMillis = periodInSeconds * 1000

    var lastResetTime = lastResetTime
        private set

    override fun check(time: Long, checkOnly: Boolean, resetCounters: () -> Unit) {
        // With a 60 s period and the last reset at 1000, a time of 61000 gives 60000 >= 60000, so
        // the counters reset.
        if (time - lastResetTime >= periodInMillis) {
            if (!checkOnly) {
                this.lastResetTime = time
            }
            resetCounters()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        if (periodInSeconds != (other as ResetByPeriodPolicy).periodInSeconds) return false
        if (lastResetTime != other.lastResetTime) return false

        return true
    }

    fun expired(time: Long) = time - lastResetTime >= periodInMillis

    override fun hashCode(): Int {
        var result = periodInSeconds
        result = 31 * result + lastResetTime.hashCode()
        return result
    }

    override fun toString(): String = "ResetByPeriod(${formatPeriod(periodInSeconds)})"

    /**
     * 3725 seconds prints as 1h2m5s; hours are not wrapped into days.
     */
    private fun formatPeriod(seconds: Int): String {
        val sec = seconds % 60
        val min = seconds / 60 % 60
        val hs = seconds / 3600
        return "${hs}h${min}m${sec}s"
    }
}
