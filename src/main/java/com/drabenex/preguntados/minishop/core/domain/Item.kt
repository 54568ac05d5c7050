/*
 * Quantity of one item type in a product; construction throws InvalidProductItemException for a
 * negative amount, while zero is allowed.
 */
package com.drabenex.preguntados.minishop.core.domain

import com.drabenex.preguntados.minishop.core.domain.exceptions.InvalidProductItemException

data class Item(val amount: Int, val type: ItemType) {
    init {
        validateAmount()
    }

    private fun validateAmount() {
        if (amount < 0) {
            throw InvalidProductItemException()
        }
    }
}
