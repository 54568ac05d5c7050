/*
 * A reward of one type and amount; each is-flag compares type with one constant, so exactly one of
 * the five flags is true.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward

import java.io.Serializable

data class Reward(val type: Type, val amount: Int) : Serializable {

    val isCoin
        get() = type == Type.COINS

    val isCredit
        get() = type == Type.CREDITS

    val isGem
        get() = type == Type.GEMS

    val isLive
        get() = type == Type.LIVES

    val isRightAnswer
        get() = type == Type.RIGHT_ANSWERS

    enum class Type {
        COINS,
        RIGHT_ANSWERS,
        GEMS,
        CREDITS,
        LIVES
    }
}
