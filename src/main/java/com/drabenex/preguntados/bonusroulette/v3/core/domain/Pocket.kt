/*
 * A roulette pocket: a numeric id paired with the reward it grants.
 */
package com.drabenex.preguntados.bonusroulette.v3.core.domain

data class Pocket(val id: Long, val reward: Reward)
