/*
 * Pairs a reward amount with its kind; coins are the only kind.
 */
package com.drabenex.preguntados.survival.v1.presentation.widgets

data class RewardViewData (
    val type: Type,
    val amount: Long
) {
    enum class Type {
        COINS
    }
}
