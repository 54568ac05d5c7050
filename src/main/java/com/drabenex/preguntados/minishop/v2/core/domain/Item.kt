/*
 * Item amount paired with its type; construction, including copy(), throws
 * InvalidProductItemException for a negative amount.
 */
package com.drabenex.preguntados.minishop.v2.core.domain

import com.drabenex.preguntados.minishop.v2.core.domain.exceptions.InvalidProductItemException

data class Item(
        val amount: Int,
        val type: ItemType
) {

    init {
        validate()
    }

    private fun validate() {
        // Zero is allowed.
        if (amount < 0)
            throw InvalidProductItemException()
    }
}
