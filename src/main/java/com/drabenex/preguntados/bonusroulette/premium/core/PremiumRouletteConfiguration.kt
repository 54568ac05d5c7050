/*
 * Premium roulette setup whose construction fails unless exactly seven pockets are given.
 */
package com.drabenex.preguntados.bonusroulette.premium.core

data class PremiumRouletteConfiguration(val productId: String,
                                        val pockets: List<Pocket>) {

    init {
        validate { pockets.size != 7 }
    }

    private fun validate(validation: () -> Boolean) {
        // Throws when the lambda returns true, so callers pass the failing condition.
        if (validation()) throw InvalidRouletteConfiguration("Pocket quantity must be 7.")
    }
}
