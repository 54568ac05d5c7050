/*
 * Pairs a reward type name with a whole-number quantity for display.
 */
package com.drabenex.preguntados.events.presentation.common.model

data class UiReward(
    val type: String,
    val quantity: Int
)
