/*
 * Groups the per-policy metrics kept for one trigger set, and runs reset checks and show counts
 * across all of them while holding this object's lock.
 */
package com.drabenex.ads.core.domain.capping.domain

class AdDisplayMetrics(
    val triggers: Set<String>,
    val metrics: List<AdDisplayMetric>
) {
    /**
     * Calls onReset at most once however many metrics reset, and not at all when none did.
     */
    fun check(time: Long, onReset: () -> Unit) {
        synchronized(this) {
            var resetOccurred = false
            metrics.forEach {
                it.check(time) {
                    resetOccurred = true
                }
            }
            if (resetOccurred) {
                onReset()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AdDisplayMetrics

        if (triggers != other.triggers) return false
        if (metrics != other.metrics) return false

        return true
    }

    /**
     * Returns 0 both when no metric has this period and when the matching count is zero; the first
     * match wins.
     */
    fun getByResetPeriod(resetPeriod: Int) = metrics
        .find { it.resetPolicy is ResetByPeriodPolicy && it.resetPolicy.periodInSeconds == resetPeriod }
        ?.amount ?: 0

    override fun hashCode(): Int {
        var result = triggers.hashCode()
        result = 31 * result + metrics.hashCode()
        return result
    }

    /**
     * Every metric counts the show, each resetting itself first if its period has passed.
     */
    fun shown(time: Long) = synchronized(this) {
            metrics.forEach {
                it.shown(time)
            }
        }

    override fun toString(): String =
        "Metrics for $triggers -> $metrics)"

    // What the capping debug log prints for these metrics
    val logMessage: String
        get() = toString()
}
