package com.drabenex.preguntados.dailyquestion.v3.core.domain

data class ReplayPrice private constructor(val type: Type, val amount: Int) {

    enum class Type {
        CREDITS;

        /** Type.CREDITS(50) builds a price through the private constructor. */
        operator fun invoke(amount: Int): ReplayPrice = ReplayPrice(this, amount)
    }
}
