/*
 * A named pill that carries a piggy bank progress value.
 */
package com.drabenex.dashboard.domain

data class PiggyBankPill(
    override val name: String,
    val progress: Int
) : Pill(name)
