/*
 * Links a Positions value to the list of rewards given for it.
 */
package com.drabenex.preguntados.survivalarena.core.domain

data class Award(val positions: Positions, val rewards: List<Reward>)
