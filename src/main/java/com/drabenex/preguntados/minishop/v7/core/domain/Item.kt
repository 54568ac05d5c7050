/*
 * Models one product item, checking its amount at construction so that a negative amount never
 * yields an Item.
 */
package com.drabenex.preguntados.minishop.v7.core.domain

import com.drabenex.preguntados.minishop.v7.core.domain.exceptions.InvalidProductItemException

data class Item(
    val amount: Int,
    val type: String,
    val description: String,
    val asset: String
) {

    init {
        validate()
    }

    /**
     * Zero passes; only a negative amount throws InvalidProductItemException.
     */
    fun validate() {
        if (amount < 0) {
            throw InvalidProductItemException()
        }
    }
}
