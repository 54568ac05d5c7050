/*
 * Pairs a power-up type with a price that require forces to be non-negative. The NONE type with
 * price 0 serves as the fallback when a lookup finds nothing.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain

import java.io.Serializable

data class PowerUp(val type: Type,
                   val price: Long) : Serializable {

    init {
        validatePrice()
    }

    private fun validatePrice() {
        require(price >= 0) { "invalid power up price" }
    }

    enum class Type {
        BOMB,
        RIGHT_ANSWER,
        NONE
    }

    companion object {
        fun createUnknownPowerUp() = PowerUp(Type.NONE, 0L)
    }

}
