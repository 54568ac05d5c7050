/*
 * Holds an amount of one item type; construction throws InvalidProductItemException when the
 * amount is negative, while zero passes.
 */
package com.drabenex.preguntados.minishop.v2.core.domain

import com.drabenex.preguntados.minishop.v2.core.domain.exceptions.InvalidProductItemException

data class ProductItem(val amount: Int, val type: ProductItemType) {

    init {
        validateAmount()
    }

    private fun validateAmount() {
        if (amount < 0) throw InvalidProductItemException()
    }

}
