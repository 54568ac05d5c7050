/*
 * Pairs trigger and target ad types with a maximum show amount and a reset period in seconds.
 */
package com.drabenex.ads.core.domain.capping.domain

class CappingRule(
    val triggers: Set<String>,
    val targets: Set<String>,
    val amount: Int,
    val resetPeriod: Int
) {

    /**
     * Equality and hashCode leave out amount, so rules that differ only in their limit are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        if (triggers != (other as CappingRule).triggers) return false
        if (targets != other.targets) return false
        if (resetPeriod != other.resetPeriod) return false

        return true
    }

    override fun hashCode(): Int {
        var result = triggers.hashCode()
        result = 31 * result + targets.hashCode()
        result = 31 * result + resetPeriod
        return result
    }

    /**
     * Passes while the count is below the limit: with amount 3, counts 0 to 2 pass and 3 fails.
     */
    fun test(showCount: Int): Boolean =
        showCount < amount
}
