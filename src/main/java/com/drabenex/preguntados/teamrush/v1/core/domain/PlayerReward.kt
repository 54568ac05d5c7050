/*
 * Holds one player's rewards, and FinishResult.rewardFor returns the first entry that matches.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain

data class PlayerReward(val playerId: PlayerId,
                        val rewards: List<Reward>)
