/*
 * A power-up type with a price that must not be negative. Construction throws when the price is
 * negative.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.game

import java.io.Serializable

data class PowerUp(val type: Type,
                   val price: Long
) : Serializable {

    init {
        validatePrice()
    }

    /**
     * The || short-circuits, so the throw runs only when price is below 0.
     */
    private fun validatePrice() = price >= 0 || throw IllegalArgumentException("invalid power up price")

    enum class Type {
        BOMB,
        RIGHT_ANSWER,
        NONE
    }

    companion object {
        /**
         * Type NONE with price 0, which passes the check.
         */
        fun createUnknownPowerUp(): PowerUp = PowerUp(Type.NONE, 0)
    }
}
