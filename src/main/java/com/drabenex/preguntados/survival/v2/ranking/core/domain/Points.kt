/*
 * Holds a ranking point total as a comparable value.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain

/**
 * Equal amounts compare equal; any Int, even negative, is accepted.
 */
data class Points(val amount: Int)
