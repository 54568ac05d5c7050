/*
 * Wraps a single Long value; data class equality compares that value.
 */
package com.drabenex.preguntados.tugofwar.v1.core.domain

data class Amount(val value: Long)
