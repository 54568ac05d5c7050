/*
 * A power-up type with a cost that must not be negative. price returns the same cost, and
 * construction throws for a negative one.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain

import java.io.Serializable

data class PowerUp(val type: Type,
                   val cost: Long
) : Serializable {

    val price: Long
        get() = cost

    init {
        validatePrice()
    }

    /**
     * The || short-circuits, so the throw runs only when cost is below 0.
     */
    private fun validatePrice() = cost >= 0 || throw IllegalArgumentException("invalid power up price")

    enum class Type {
        BOMB,
        RIGHT_ANSWER,
        NONE
    }

    companion object {
        /**
         * Type NONE with cost 0, which passes the check.
         */
        fun createUnknownPowerUp(): PowerUp = PowerUp(Type.NONE, 0)
    }
}
