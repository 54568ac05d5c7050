/*
 * Holds a product id and price, and only a non-empty id is valid.
 */
package com.drabenex.piggybank.v1.core.domain

data class PiggyBankProduct(
    val id: String,
    val price: String,
) {

    fun isValid() = id.isNotEmpty()
}
