/*
 * A typed reward with an amount, a subtotal and bonuses. The factory functions set the type string
 * that the is*Reward checks compare against.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain

import java.io.Serializable

data class Reward(val type: String, val amount: Int, val subtotal: Int, val bonuses: List<RewardBonus>) : Serializable {

    companion object Factory {

        private val coinsType = "coins"
        private val gemsType = "gems"
        private val livesType = "lives"
        private val emptyType = "empty"

        fun coins(amount: Int, subtotal: Int, bonuses: List<RewardBonus>): Reward {
            return Reward(coinsType, amount, subtotal, bonuses)
        }

        /**
         * Game.getFirstReward returns this zero-valued reward when its reward list is empty.
         */
        fun empty(): Reward {
            return Reward(emptyType, 0, 0, emptyList())
        }

        fun gems(amount: Int, subtotal: Int, bonuses: List<RewardBonus>): Reward {
            return Reward(gemsType, amount, subtotal, bonuses)
        }

        fun lives(amount: Int, subtotal: Int, bonuses: List<RewardBonus>): Reward {
            return Reward(livesType, amount, subtotal, bonuses)
        }
    }

    init {
        validateRewardValues()
    }

    /**
     * Runs from init, so a negative amount or subtotal throws IllegalArgumentException at
     * construction, while zero is accepted.
     */
    private fun validateRewardValues() {
        if (amount < 0) {
            throw IllegalArgumentException("invalid reward amount")
        }

        if (subtotal < 0) {
            throw IllegalArgumentException("invalid subtotal amount")
        }

        if (bonuses == null) {
            throw IllegalArgumentException("bonus list can not be null")
        }
    }

    /**
     * Takes the first high-score bonus, or 0 if there is none; bonuses of 5 (plain) and 10 (high
     * score) give 10.
     */
    fun highScoreBonus(): Int {
        return bonuses.firstOrNull { bonus -> bonus.isHighScore() }?.amount
                ?: 0
    }

    /**
     * Compares type strings, so a Reward built directly with another type matches none of these
     * checks.
     */
    fun isCoinsReward(): Boolean {
        return type.equals(coinsType)
    }

    fun isGemsReward(): Boolean {
        return type.equals(gemsType)
    }

    fun isLivesReward(): Boolean {
        return type.equals(livesType)
    }
}
