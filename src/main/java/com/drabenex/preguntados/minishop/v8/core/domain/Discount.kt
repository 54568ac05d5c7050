/*
 * Pairs a discount kind key with its integer value; Product reads both.
 */
package com.drabenex.preguntados.minishop.v8.core.domain

data class Discount(val key: String, val value: Int)
