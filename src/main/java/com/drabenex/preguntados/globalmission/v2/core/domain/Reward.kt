/*
 * A mission reward of a given type. Construction throws unless quantity is positive.
 */
package com.drabenex.preguntados.globalmission.v2.core.domain

data class Reward(
    val quantity: Int,
    val type: RewardType
) {
    init {
        check(quantity > 0) { "Reward.quantity debe ser positivo" }
    }
}
