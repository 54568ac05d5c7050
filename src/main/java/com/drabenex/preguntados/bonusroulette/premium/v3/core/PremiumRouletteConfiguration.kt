/*
 * Ties a product id to its pockets, and throws at construction unless there are exactly seven
 * pockets.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.core

data class PremiumRouletteConfiguration(val productId: String, val pockets: List<Pocket>) {

    companion object {
        const val POCKETS_QUANTITY = 7
    }

    /**
     * Runs on every construction, copies included, so no instance can exist with the wrong count.
     */
    init {
        validate {
            val pocketsQuantity = pockets.size
            pocketsQuantity != POCKETS_QUANTITY
        }
    }

    fun validate(errorWhen: () -> Boolean) {
        if (errorWhen()) {
            throw InvalidRouletteConfiguration("Pocket quantity must be $POCKETS_QUANTITY.")
        }
    }
}
