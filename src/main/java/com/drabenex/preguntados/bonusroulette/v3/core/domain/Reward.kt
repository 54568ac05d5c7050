/*
 * A reward given as a type string and an integer quantity.
 */
package com.drabenex.preguntados.bonusroulette.v3.core.domain

data class Reward(val type: String, val quantity: Int)
