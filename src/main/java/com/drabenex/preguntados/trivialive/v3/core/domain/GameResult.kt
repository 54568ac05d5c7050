/*
 * Summarizes a game's outcome: winners, reward, a win flag and a winner count, with currency read
 * straight from the reward.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain

import com.drabenex.preguntados.trivialive.v3.account.core.domain.Currency
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.Reward
import java.io.Serializable

data class GameResult(val winners: List<Player>, val reward: Reward, val hasWon: Boolean, val totalWinners: Int) :
    Serializable {
    val currency: Currency?
        get() = reward.currency

    fun hasMoneyReward(): Boolean {
        return reward.type == Reward.Type.MONEY
    }

    /**
     * Reads totalWinners rather than winners.size, so the two can disagree.
     */
    fun noWinners(): Boolean {
        return totalWinners == 0
    }
}
