/*
 * Discount rule: key selects the formula, value is its amount.
 */
package com.drabenex.preguntados.minishop.core.domain

data class Discount(val key: String, val value: Int)
