/*
 * Immutable holder with non-null type, amount and timeToClaim values.
 */
package com.drabenex.preguntados.gacha.machines.core.domain

class CardBoost(
    val type: String,
    val amount: Int,
    val timeToClaim: Long
)
