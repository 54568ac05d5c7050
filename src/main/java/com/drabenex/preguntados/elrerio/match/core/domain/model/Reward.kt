/*
 * Pairs a reward kind with how many of it are granted.
 */
package com.drabenex.preguntados.elrerio.match.core.domain.model

data class Reward(val type: Type, val amount: Int) {

    enum class Type {
        COINS, GEMS, CREDITS, RIGHT_ANSWERS, LIVES, LADDER_POINTS
    }
}
