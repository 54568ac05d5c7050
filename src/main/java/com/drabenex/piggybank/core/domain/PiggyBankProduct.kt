/*
 * A product is valid only when its id is non-empty, whatever its price text.
 */
package com.drabenex.piggybank.core.domain

data class PiggyBankProduct(val id: String, val price: String) {
    fun isValid() = id.isNotEmpty()
}
