/*
 * A reward amount that must be positive unless the type is EMPTY; otherwise the constructor throws
 * IllegalArgumentException.
 */
package com.drabenex.preguntados.missions.v4.core.domain.reward

import java.io.Serializable

data class Reward(val type: RewardType, val amount: Int) : Serializable {
    init {
        check(!(type != RewardType.EMPTY && amount <= 0)) { throw IllegalArgumentException("Reward amount must be greater than 0") }
    }
}
