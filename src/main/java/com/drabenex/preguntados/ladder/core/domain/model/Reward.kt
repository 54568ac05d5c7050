/*
 * A reward amount with its type; both it and Type are Serializable.
 */
package com.drabenex.preguntados.ladder.core.domain.model

import java.io.Serializable

data class Reward(val amount: Int, val type: Type) : Serializable {
    enum class Type : Serializable {
        GEMS,
        COINS,
        RIGHT_ANSWERS,
        CREDITS,
    }
}
