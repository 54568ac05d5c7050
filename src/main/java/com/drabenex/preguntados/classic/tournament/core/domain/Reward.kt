/*
 * A reward amount tagged with one of four reward types, made Serializable along with the other
 * domain classes.
 */
package com.drabenex.preguntados.classic.tournament.core.domain

import java.io.Serializable

data class Reward(val type: Type, val amount: Int) : Serializable {
    enum class Type {
        COINS, RIGHT_ANSWERS, GEMS, CREDITS
    }
}
