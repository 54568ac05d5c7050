/*
 * A roulette slot pairing an id with the Reward it grants.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.domain

data class Pocket(val id: Long, val reward: Reward)
