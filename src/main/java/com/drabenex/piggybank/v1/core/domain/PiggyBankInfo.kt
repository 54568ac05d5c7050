/*
 * Holds piggy bank progress, SKU and rewards. A negative progress throws IllegalStateException,
 * and a progress of 100 or more counts as full.
 */
package com.drabenex.piggybank.v1.core.domain

data class PiggyBankInfo(
    val progress: Int = 0,
    val sku: String,
    val currentRewards: List<Reward>,
    val maxRewards: List<Reward>,
) {

    init {
        check(progress >= 0)
    }

    val isFull: Boolean
        get() = progress >= 100
}
