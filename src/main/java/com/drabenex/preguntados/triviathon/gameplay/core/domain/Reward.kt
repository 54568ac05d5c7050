/*
 * Models a reward as a string type tag with an amount, a subtotal and bonuses, and construction
 * rejects a negative amount or subtotal. The Factory companion builds each kind from private tag
 * constants. The is*Reward checks compare against those same constants, so a tag outside them
 * matches no check.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain

import java.io.Serializable

data class Reward(val type: String,
                  val amount: Int,
                  val subtotal: Int,
                  val bonuses: List<RewardBonus>) : Serializable {

    init {
        validateAmounts()
    }

    private fun validateAmounts() {
        require(amount >= 0) { "invalid reward amount" }
        require(subtotal >= 0) { "invalid subtotal amount" }
    }

    /**
     * Only the first high-score bonus counts; with none, this returns 0.
     */
    fun highScoreBonus() = bonuses.find { it.isHighScore() }?.amount ?: 0

    fun isCoinsReward() = type == Factory.coinsType

    fun isGemsReward() = type == Factory.gemsType

    fun isLivesReward() = type == Factory.livesType

    companion object Factory {
        private const val coinsType = "coins"
        private const val gemsType = "gems"
        private const val livesType = "lives"
        private const val emptyType = "empty"

        fun coins(amount: Int, subtotal: Int, bonuses: List<RewardBonus>): Reward =
                Reward(coinsType, amount, subtotal, bonuses)

        /**
         * This zero-valued placeholder has a type that matches none of the is*Reward checks.
         */
        fun empty() = Reward(emptyType, 0, 0, emptyList())

        fun gems(amount: Int, subtotal: Int, bonuses: List<RewardBonus>): Reward =
                Reward(gemsType, amount, subtotal, bonuses)

        fun lives(amount: Int, subtotal: Int, bonuses: List<RewardBonus>): Reward =
                Reward(livesType, amount, subtotal, bonuses)
    }
}
