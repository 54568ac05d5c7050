/*
 * Pairs a reward type name with its integer quantity for display.
 */
package com.drabenex.preguntados.events.presentation.model

data class UiReward(val type: String, val quantity: Int)
