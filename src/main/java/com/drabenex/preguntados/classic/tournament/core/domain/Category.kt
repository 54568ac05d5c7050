/*
 * A prize tier that pairs a list of rewards with one of four tier types, where NONE is one of
 * them.
 */
package com.drabenex.preguntados.classic.tournament.core.domain

import java.io.Serializable

data class Category(val reward: List<Reward>, val type: Type) : Serializable {

    enum class Type {
        GOLD, SILVER, BRONZE, NONE
    }
}
