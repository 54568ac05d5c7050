/*
 * Holds the show count for one reset policy and zeroes it once that policy's period has passed.
 * The count changes only through check and shown.
 */
package com.drabenex.ads.core.domain.capping.domain

class AdDisplayMetric(
    amount: Int,
    val resetPolicy: ResetPolicy
) {
    var amount = amount
        private set

    // Only reports the reset; the policy's last reset time is left untouched
    fun check(time: Long, onReset: () -> Unit) {
        resetPolicy.check(time, true) {
            amount = 0
            onReset()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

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

    /**
     * Unlike check, this moves the policy's last reset time forward on reset and then counts the
     * show, so after an elapsed period the amount ends at 1.
     */
    fun shown(time: Long) {
        resetPolicy.check(time, false) {
            amount = 0
        }
        amount++
    }

    override fun toString(): String = "($amount : $resetPolicy)"

}
