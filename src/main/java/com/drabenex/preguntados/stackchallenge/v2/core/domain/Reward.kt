/*
 * Immutable, serializable reward made of one type and an amount. It can only be built through the
 * factory methods, and init requires a positive amount for every type except EMPTY.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.domain

import java.io.Serializable

data class Reward private constructor(val type: Type, val amount: Int) : Serializable {

    init {
        validate()
    }

    private fun validate() {
        if (type != Type.EMPTY) {
            // For example, coins(0) or gems(-1) throw IllegalArgumentException, while empty()
            // passes 0 and skips this check.
            require(amount > 0) {
                "Reward amount must be greater than 0"
            }
        }
    }

    fun areCoins(): Boolean = type == Type.COINS

    fun areGems(): Boolean = type == Type.GEMS

    fun areLives(): Boolean = type == Type.LIVES

    fun isEmpty(): Boolean = type == Type.EMPTY

    enum class Type {
        GEMS,
        COINS,
        LIVES,
        EMPTY
    }

    companion object Factory {

        fun coins(amount: Int) = Reward(Type.COINS, amount)

        fun empty() = Reward(Type.EMPTY, 0)

        fun gems(amount: Int) = Reward(Type.GEMS, amount)

        fun lives(amount: Int) = Reward(Type.LIVES, amount)
    }
}
