/*
 * Each flag compares the type string with a constant, exactly and with case. A reward built
 * directly with another spelling, such as Reward("coins", 5), answers false to every flag. Build
 * rewards through the factories to stay within the five known types.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain

import java.io.Serializable

/**
 * A reward: its type name (COINS, GEMS, LIVES, CREDITS or RIGHT_ANSWERS) and amount. Built through
 * Factory.
 */
data class Reward(val type: String, val amount: Int) : Serializable {

    /**
     * Only one flag can be true for any reward, since the type holds a single string.
     */
    val isCoinsReward: Boolean get() = type == COINS
    val isGemsReward: Boolean get() = type == GEMS
    val isLivesReward: Boolean get() = type == LIVES
    val isCreditsReward: Boolean get() = type == CREDITS
    val isRightAnswersReward: Boolean get() = type == RIGHT_ANSWERS

    companion object Factory {
        private const val COINS = "COINS"
        private const val GEMS = "GEMS"
        private const val LIVES = "LIVES"
        private const val CREDITS = "CREDITS"
        private const val RIGHT_ANSWERS = "RIGHT_ANSWERS"

        @JvmStatic fun coins(amount: Int) = Reward(COINS, amount)
        @JvmStatic fun gems(amount: Int) = Reward(GEMS, amount)
        @JvmStatic fun lives(amount: Int) = Reward(LIVES, amount)
        @JvmStatic fun credits(amount: Int) = Reward(CREDITS, amount)
        @JvmStatic fun rightAnswers(amount: Int) = Reward(RIGHT_ANSWERS, amount)
    }
}
