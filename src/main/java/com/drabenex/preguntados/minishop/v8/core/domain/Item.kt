/*
 * Holds one item of a product and rejects a negative amount when constructed.
 */
package com.drabenex.preguntados.minishop.v8.core.domain

import com.drabenex.preguntados.minishop.v8.core.domain.exceptions.InvalidProductItemException

data class Item(val amount: Int, val type: String, val description: String, val asset: String, val icon: String) {

    init {
        validateAmount()
    }

    private fun validateAmount() {
        // Zero passes; only amounts below zero throw InvalidProductItemException.
        if (amount < 0) {
            throw (InvalidProductItemException())
        }
    }

}
