/*
 * A roulette reward, given as a quantity of one reward type.
 */
package com.drabenex.preguntados.bonusroulette.premium.core

data class Reward(val quantity: Int, val type: RewardType)
