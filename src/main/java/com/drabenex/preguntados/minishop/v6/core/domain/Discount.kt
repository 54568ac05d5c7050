/*
 * Pairs a discount operation key with the integer value that Product.applyDiscount reads.
 */
package com.drabenex.preguntados.minishop.v6.core.domain

data class Discount(val key: String, val value: Int)
