/*
 * Reward kind, named by a string, with the amount granted.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.domain

data class Reward(
    val type: String,
    val quantity: Int
)
