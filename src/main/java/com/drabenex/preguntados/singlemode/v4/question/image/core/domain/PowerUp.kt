/*
 * A power-up with a type and a price, where a negative price is rejected as soon as the object is
 * built.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain

import java.io.Serializable

data class PowerUp(val type: Type, val price: Long) : Serializable {

    enum class Type {
        BOMB, RIGHT_ANSWER, NONE
    }

    init {
        validatePrice()
    }

    private fun validatePrice() {
        if (price < 0) {
            throw IllegalArgumentException("invalid power up price")
        }
    }

    companion object {
        /**
         * Game.findPowerUpBy returns this NONE, zero-price power-up when no power-up has the
         * requested type.
         */
        fun createUnknownPowerUp(): PowerUp {
            return PowerUp(Type.NONE, 0)
        }
    }
}
