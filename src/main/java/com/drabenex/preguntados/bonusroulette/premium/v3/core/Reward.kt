/*
 * A prize given as a quantity of one reward type.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.core

data class Reward(val quantity: Int, val type: RewardType)
