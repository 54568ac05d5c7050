/*
 * Holds a quantity of one item type, throwing InvalidProductItemException at construction for
 * negative amounts, while zero passes.
 */
package com.drabenex.preguntados.minishop.v6.core.domain

import com.drabenex.preguntados.minishop.v6.core.domain.exceptions.InvalidProductItemException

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
