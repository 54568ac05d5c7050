/*
 * Holds a finished game's score and single reward, exposing the reward amount as an Int or widened
 * to Long, and whether the reward is coins.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain

import java.io.Serializable

data class GameResult(private val score: Int,
                      private val reward: Reward) : Serializable {

    fun hasCoinReward(): Boolean {
        return reward.isCoinsReward()
    }

    fun rewardAmount(): Int {
        return reward.amount
    }

    fun rewardAmountAsLong(): Long {
        return reward.amount.toLong()
    }

    fun score(): Int {
        return score
    }
}
