/*
 * Pairs a discount key with an integer value; no range is enforced.
 */
package com.drabenex.preguntados.minishop.v7.core.domain

data class Discount(val key: String, val value: Int)
