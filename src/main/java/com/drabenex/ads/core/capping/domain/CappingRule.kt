/*
 * A capping limit made of a trigger set, a target set, an allowed amount and a reset period in
 * seconds.
 */
package com.drabenex.ads.core.capping.domain

class CappingRule(val triggers: Set<String>, val targets: Set<String>, val amount: Int, val resetPeriod: Int) {
    /**
     * amount is left out of equality and hashing, so rules that differ only in amount are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as CappingRule

        if (triggers != other.triggers) return false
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
     * True while count is below amount: with amount 3, counts 0 to 2 pass and 3 fails.
     */
    fun test(count: Int) = count < amount
}
