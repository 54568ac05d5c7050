/*
 * Holds a piggy bank's progress, sku and rewards, and treats progress of 100 or more as full.
 */
package com.drabenex.piggybank.core.domain

data class PiggyBankInfo(
    val progress: Int = 0,
    val sku: String,
    val currentRewards: List<Reward>,
    val maxRewards: List<Reward>
) {
    init {
        // A negative progress value throws an IllegalStateException when the object is
        // constructed.
        check(progress >= 0)
    }

    fun isFull() = progress >= 100
}
