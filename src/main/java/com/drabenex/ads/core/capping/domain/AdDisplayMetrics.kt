/*
 * Groups the counters for one trigger set and locks on itself so that checks and shows on the same
 * instance do not interleave.
 */
package com.drabenex.ads.core.capping.domain

class AdDisplayMetrics(val triggers: Set<String>, val metrics: List<AdDisplayMetric>) {

    fun check(now: Long, onReset: () -> Unit) {
        synchronized(this) {
            var reset = false
            metrics.forEach { metric ->
                metric.check(now) {
                    reset = true
                }
            }
            // onReset runs once even when several counters reset.
            if (reset) {
                onReset.invoke()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as AdDisplayMetrics

        if (triggers != other.triggers) return false
        if (metrics != other.metrics) return false

        return true
    }

    fun getByResetPeriod(resetPeriod: Int): Int =
        metrics.find { (it.resetPolicy as? ResetByPeriodPolicy)?.periodInSeconds == resetPeriod }?.amount ?: 0

    override fun hashCode(): Int {
        var result = triggers.hashCode()
        result = 31 * result + metrics.hashCode()
        return result
    }

    fun shown(now: Long) {
        synchronized(this) {
            metrics.forEach { metric ->
                metric.shown(now)
            }
        }
    }

    override fun toString() = "Metrics for $triggers -> $metrics)"
}
