/*
 * Carries a single piggy bank progress value.
 */
package com.drabenex.dashboard.domain

data class PiggyBankInfo(
    val progress: Int
)
