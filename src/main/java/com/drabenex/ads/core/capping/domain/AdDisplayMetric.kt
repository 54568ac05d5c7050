/*
 * Holds one display count with the policy that decides when it restarts. check only peeks at
 * expiry, while shown also moves the reset time before counting.
 */
package com.drabenex.ads.core.capping.domain

class AdDisplayMetric(amount: Int, val resetPolicy: ResetPolicy) {
    var amount: Int = amount
        private set

    fun check(now: Long, onReset: () -> Unit) {
        // Peek mode zeroes the count but leaves lastResetTime alone, so the policy keeps reporting
        // a reset until shown runs.
        resetPolicy.check(now, true) {
            amount = 0
            onReset.invoke()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as AdDisplayMetric

        if (resetPolicy != other.resetPolicy) return false
        if (amount != other.amount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resetPolicy.hashCode()
        result = 31 * result + amount
        return result
    }

    fun shown(now: Long) {
        resetPolicy.check(now, false) {
            amount = 0
        }
        amount += 1
    }

    override fun toString() = "($amount : $resetPolicy)"
}
