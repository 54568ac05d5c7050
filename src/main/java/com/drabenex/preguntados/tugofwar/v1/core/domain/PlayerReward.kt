/*
 * Pairs a player's id with that player's list of Reward entries.
 */
package com.drabenex.preguntados.tugofwar.v1.core.domain

data class PlayerReward(val playerId: PlayerId, val rewards: List<Reward>)
